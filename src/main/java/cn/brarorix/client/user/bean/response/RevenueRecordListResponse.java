/*
 * Paged income records with an overall total. Each DateEntity gives the paying company in expanded
 * form, its amount and its time.
 */
package cn.brarorix.client.user.bean.response;

import cn.brarorix.client.user.bean.BaseJobType;
import cn.brarorix.client.user.bean.Company;

/**
 * 收入（工资）记录，amount 为收入总额
 */
public class RevenueRecordListResponse extends ListResponse<RevenueRecordListResponse.DateEntity> {

    private float amount;

    public float getAmount() {
        return amount;
    }

    public static class DateEntity {

        private Company<BaseJobType> company;
        private float amount;
        /**
         * createdAt stays a raw string, so formatting is left to callers.
         */
        private String createdAt;

        public Company<BaseJobType> getCompany() {
            return company;
        }

        public float getAmount() {
            return amount;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }
}
