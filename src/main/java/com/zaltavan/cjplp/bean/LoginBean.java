/*
 * Gson-filled reply of the login and register endpoints: the token plus a nested UserMessage with
 * profile fields. LoginHelper reads these through the getters and copies them into preferences and
 * into the IM profile. sex and isCustomer are ints, so when the JSON omits them they read as 0.
 */
package com.zaltavan.cjplp.bean;

/**
 * 登录返回：token 与用户信息
 */
public class LoginBean {

    private String token;
    private UserMessage userMessage;

    public String getToken() {
        return token;
    }

    public UserMessage getUserMessage() {
        return userMessage;
    }

    public static class UserMessage {
        private String id;
        private String name;
        private String account;
        private String portrait;
        private String province;
        private String city;
        private String password;
        private String birthday;
        private int sex;
        private int isCustomer;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAccount() {
            return account;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getPassword() {
            return password;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getSex() {
            return sex;
        }

        public int getIsCustomer() {
            return isCustomer;
        }

        /**
         * Prints only id, name and account. Password, portrait and location are left out of the
         * output.
         */
        @Override
        public String toString() {
            return "UserMessage{id='" + id + "', name='" + name + "', account='" + account + "'}";
        }
    }
}
