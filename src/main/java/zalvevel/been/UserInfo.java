/*
 * Serializable profile holder of seven Strings filled through setters; birthday and youbian have
 * setters only, so they are stored but never returned by this class.
 */
package zalvevel.been;

import java.io.Serializable;

/**
 * 用户资料：userInfo[0] 的头像、生日、邮箱、昵称、性别和 address[0] 的邮编、地址。
 */
public class UserInfo implements Serializable {

    private String avatar;
    private String birthday;
    private String email;
    /**
     * Snake-case field behind the accessors getNickName and setNickName.
     */
    private String nick_name;
    private String sex;
    private String youbian;
    /**
     * A single String, unrelated to the separate address fields in OrderInfoBean_address.
     */
    private String address;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickName() {
        return nick_name;
    }

    public void setNickName(String nickName) {
        this.nick_name = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setYouBian(String youBian) {
        this.youbian = youBian;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
