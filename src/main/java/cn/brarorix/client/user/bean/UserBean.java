/*
 * User data extending BaseUser that nests a resume object, an account entity and an untyped
 * licence, plus two long values, toUser and toSeller. It uses the same names as FuzzyUser for
 * userResume and userAccount but types them as objects instead of longs.
 */
package cn.brarorix.client.user.bean;

public class UserBean extends BaseUser {

    private UserResume userResume;
    private UserAccountEntity userAccount;
    /**
     * Declared as Object, so callers must check or cast whatever is stored before using it.
     */
    private Object userLicence;
    /**
     * Primitive longs default to 0 when absent, so 0 cannot be told apart from a missing value.
     */
    private long toUser;
    private long toSeller;

    public long getToUser() {
        return toUser;
    }

    public void setToUser(long toUser) {
        this.toUser = toUser;
    }

    public long getToSeller() {
        return toSeller;
    }

    public void setToSeller(long toSeller) {
        this.toSeller = toSeller;
    }

    public UserResume getUserResume() {
        return userResume;
    }

    public void setUserResume(UserResume userResume) {
        this.userResume = userResume;
    }

    public UserAccountEntity getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(UserAccountEntity userAccount) {
        this.userAccount = userAccount;
    }

    public Object getUserLicence() {
        return userLicence;
    }

    public void setUserLicence(Object userLicence) {
        this.userLicence = userLicence;
    }

    /**
     * Static nested class, so it can be created without a UserBean instance and filled on its own
     * through its setters.
     */
    public static class UserAccountEntity {

        private float money;
        private float revenue;
        private float expenses;
        private int pointer;
        /**
         * The id is an int here, while FuzzyUser holds the account as a long.
         */
        private int id;
        /**
         * Timestamps are kept as raw strings; nothing here parses them or checks their format.
         */
        private String createdAt;
        private String updatedAt;

        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public float getRevenue() {
            return revenue;
        }

        public void setRevenue(float revenue) {
            this.revenue = revenue;
        }

        public float getExpenses() {
            return expenses;
        }

        public void setExpenses(float expenses) {
            this.expenses = expenses;
        }

        public int getPointer() {
            return pointer;
        }

        public void setPointer(int pointer) {
            this.pointer = pointer;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }
    }
}
