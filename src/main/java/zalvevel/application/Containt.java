/*
 * Holds shared URL prefixes; the base request helpers prepend localUrl to every path.
 */
package zalvevel.application;

public class Containt {
	public  static String baseUrl = "http://wap.mall.example/Handler/";
	public  static String localUrl = "http://app.mall.example/";
	public static final int BASE_RESULT_HANDLE = 12;
}
