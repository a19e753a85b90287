/*
 * Stateless static text helpers; the three regex patterns are compiled once into static fields and
 * shared by every call. The split, price and name helpers first test input with isEmpty, so the
 * literal "null" is handled like null there.
 */
package zalvevel.utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串工具：判空、手机号/密码/邮编校验、逗号分隔字符串拆分、价格格式化、姓名隐藏。
 */
public class StringUtils {

    /** 11位国内手机号 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 6-20位字母数字下划线，不可全数字 */
    private static final Pattern ACCOUNT = Pattern.compile("^(?![0-9]+$)[a-zA-Z0-9_]{6,20}$");
    /** 6位邮编，首位不为0 */
    private static final Pattern POST = Pattern.compile("^[1-9]\\d{5}$");
    /** 多个值（图片地址、id）之间的分隔符 */
    private static final String SEPARATOR = ",";

    /**
     * null、"" 和 JSON 的 "null" 都算空。
     */
    public static boolean isEmpty(String str) {
        return str == null || "".equals(str) || "null".equals(str);
    }

    /**
     * 是否是11位国内手机号
     */
    public static boolean isMobileNO(String mobiles) {
        // Input is trimmed, so surrounding spaces pass; isAccount below does not trim.
        return mobiles != null && MOBILE.matcher(mobiles.trim()).matches();
    }

    /**
     * 密码是否合规：6-20位字母、数字或下划线，不可全为数字
     */
    public static boolean isAccount(String pass) {
        // Not trimmed, so a leading or trailing space makes the match fail.
        return pass != null && ACCOUNT.matcher(pass).matches();
    }

    /**
     * 邮编是否为6位数字
     */
    public static boolean checkPost(String post) {
        return post != null && POST.matcher(post.trim()).matches();
    }

    /**
     * 把逗号分隔的字符串拆成数组，去掉每项首尾空白并丢弃空项。"a.jpg, b.jpg," 得到 {a.jpg, b.jpg}。
     */
    public static String[] sperateStringArray(String str) {
        List<String> list = sperateStringList(str);
        return list.toArray(new String[list.size()]);
    }

    /**
     * 同 sperateStringArray，返回 List。空串得到空 List。
     */
    public static List<String> sperateStringList(String str) {
        List<String> list = new ArrayList<String>();
        if (isEmpty(str)) {
            return list;
        }
        // split drops trailing empty strings and the loop drops blank inner ones, so "a,,b" gives
        // [a, b].
        String[] items = str.split(SEPARATOR);
        for (String item : items) {
            String value = item.trim();
            if (value.length() > 0) {
                list.add(value);
            }
        }
        return list;
    }

    /**
     * 价格保留两位小数："12.5" 得到 "12.50"。不是数字时原样返回。
     */
    public static String priceFormat(String price) {
        // Empty input yields "0.00", while other non-numeric text is returned unchanged below.
        if (isEmpty(price)) {
            return "0.00";
        }
        try {
            // A new DecimalFormat per call, as the class is not thread-safe. The pattern keeps one
            // integer digit, so ".5" gives "0.50".
            DecimalFormat format = new DecimalFormat("0.00");
            return format.format(Double.parseDouble(price.trim()));
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /**
     * 匿名显示用户名：保留首尾字符，中间换成星号。"zhangsan" 得到 "z***n"，两个字的 "张三" 得到 "张*"。
     */
    public static String passString(String name) {
        if (isEmpty(name)) {
            return "***";
        }
        if (name.length() == 1) {
            return name + "**";
        }
        if (name.length() == 2) {
            return name.substring(0, 1) + "*";
        }
        // From three characters on, the middle is always three stars, so "abc" gives "a***c" and
        // longer names hide their length.
        return name.substring(0, 1) + "***" + name.substring(name.length() - 1);
    }

    /**
     * 取 idList 中最后 count 个 id（即最近勾选的 count 张优惠券）用逗号连接。
     * 例如 [3, 5, 8] 且 count 为 2 得到 "5,8"；count 不大于 0 得到 ""。
     */
    public static String addCouponsSperate(List<String> idList, int count) {
        if (idList == null || count <= 0) {
            return "";
        }
        // Math.max keeps start at 0 when count exceeds the size, so [3, 5] with count 5 gives
        // "3,5"; a null list already gave "" above.
        int start = Math.max(0, idList.size() - count);
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < idList.size(); i++) {
            // The separator goes only between items, so there is no leading or trailing comma.
            if (sb.length() > 0) {
                sb.append(SEPARATOR);
            }
            sb.append(idList.get(i));
        }
        return sb.toString();
    }
}
