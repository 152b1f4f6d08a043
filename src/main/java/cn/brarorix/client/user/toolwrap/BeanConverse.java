/*
 * Builds fixed lists of BaseFilter options from string resources, and maps user or merchant beans
 * into IMUserInfo records for the database. Each filter entry carries a type code, a protocol
 * value and display text fetched through ResourceUtil, so the application instance must exist
 * before any of these methods run. The two IMUserInfo builders prefix the id with a role tag, so a
 * user and a merchant with the same numeric id get different user ids.
 */
package cn.brarorix.client.user.toolwrap;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.BaseFilter;
import cn.brarorix.client.user.bean.BaseJobType;
import cn.brarorix.client.user.bean.BaseUser;
import cn.brarorix.client.user.bean.Merchant;
import cn.brarorix.client.user.db.user.IMUserInfo;

import java.util.ArrayList;
import java.util.List;

public class BeanConverse {

    /**
     * 生成职家雇主刷选条件
     */
    public static List<BaseFilter> generateShopkeeperFilterData() {
        List<BaseFilter> datas = new ArrayList<>();
        // Three entries in fixed order, all with type 1: index 0 is "all", 1 is "male" and 2 is
        // "female". The protocol string is the value and the content is the label.
        for (int i = 0; i < 3; i++) {
            BaseFilter filter = new BaseFilter();
            filter.setType(1);
            String content;
            if (i == 0) {
                filter.setProtocol("all");
                content = ResourceUtil.getString(R.string.filter_all);
            } else if (1 == i) {
                filter.setProtocol("male");
                content = ResourceUtil.getString(R.string.male);
            } else {
                filter.setProtocol("female");
                content = ResourceUtil.getString(R.string.female);
            }
            filter.setContent(content);
            datas.add(filter);
        }
        return datas;
    }

    @Deprecated
    public static List<BaseJobType> generateJobTypeFilterData() {
        List<BaseJobType> datas = new ArrayList<>();
        ResourceUtil.getStringArray(R.array.parttime_job_type_array);
        return datas;
    }

    @Deprecated
    public static List<BaseFilter> generateRegionFilterData() {
        List<BaseFilter> datas = new ArrayList<>();
        return datas;
    }

    /**
     * 生成薪酬刷选条件
     */
    public static List<BaseFilter> generateSalaryFilterData() {
        List<BaseFilter> datas = new ArrayList<>();
        // All three entries have type 3. Index 0 gets protocol "-1" with the all label, index 1
        // gets "1" for high-to-low and index 2 gets "0" for low-to-high, so list position does not
        // match the protocol number.
        for (int i = 0; i < 3; i++) {
            BaseFilter filter = new BaseFilter();
            filter.setType(3);
            if (i == 1) {
                filter.setProtocol(String.valueOf(1));
                filter.setContent(ResourceUtil.getString(R.string.salary_from_high_to_low));
            } else if (i == 0) {
                filter.setProtocol(String.valueOf(-1));
                filter.setContent(ResourceUtil.getString(R.string.filter_all));
            } else if (i == 2) {
                filter.setProtocol(String.valueOf(0));
                filter.setContent(ResourceUtil.getString(R.string.salary_from_low_to_high));
            }
            datas.add(filter);
        }
        return datas;
    }

    /**
     * 用户信息转化为数据库保存的数据类型对象
     */
    public static IMUserInfo generateDatabaseUserInfoByUserBean(BaseUser userBean) {
        IMUserInfo imUserInfo = new IMUserInfo();
        imUserInfo.setAvatar(userBean.getAvatar());
        imUserInfo.setNickname(userBean.getName());
        // Example: a user whose getId() returns 42 is stored as "user_42". A null userBean throws
        // NullPointerException at the first getter.
        imUserInfo.setUserid("user_" + userBean.getId());
        return imUserInfo;
    }

    public static IMUserInfo generateDataUserInfoByMerchat(Merchant merchant) {
        IMUserInfo imUserInfo = new IMUserInfo();
        imUserInfo.setNickname(merchant.getName());
        // Same scheme with the "seller_" prefix, so id 42 becomes "seller_42".
        imUserInfo.setUserid("seller_" + merchant.getId());
        imUserInfo.setAvatar(merchant.getAvatar());
        return imUserInfo;
    }

}
