/*
 * Paged withdrawal records that add a total amount to ListResponse. Each entry gives its channel
 * type, status, amount and time.
 */
package cn.brarorix.client.user.bean.response;

/**
 * 提现记录，amount 为提现总额
 */
public class ExpensesRecordListReponse extends ListResponse<ExpensesRecordListReponse.DataEntity> {

    private float amount;

    public float getAmount() {
        return amount;
    }

    /**
     * Each entry's amount is separate from the outer total; nothing here derives one from the
     * other.
     */
    public static class DataEntity {

        /** alipay */
        private String type;
        /** waiting, success, failed */
        private String status;
        private float amount;
        private String createdAt;

        public String getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }

        public float getAmount() {
            return amount;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }
}
