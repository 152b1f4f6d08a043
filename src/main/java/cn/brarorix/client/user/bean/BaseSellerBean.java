package cn.brarorix.client.user.bean;

/**
 * 商家（雇主）的公共信息，关联对象的类型由参数给出（展开的对象或只有 id）
 *
 * @param <C> company 的类型
 * @param <A> sellerAccount 的类型
 * @param <L> sellerLicence 的类型
 */
public class BaseSellerBean<C, A, L> {

    private long id;
    private String name;
    private String phone;
    private String avatar;
    private C company;
    private A sellerAccount;
    private L sellerLicence;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public C getCompany() {
        return company;
    }
}
