package cn.brarorix.client.user.bean;

/**
 * 用户信息，关联对象的类型由参数给出（展开的对象或只有 id）
 *
 * @param <R> userResume 的类型
 * @param <A> userAccount 的类型
 * @param <L> userLicence 的类型
 */
public class BaseUserBean<R, A, L> extends BaseUser {

    private R userResume;
    private A userAccount;
    private L userLicence;
}
