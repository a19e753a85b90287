/*
 * Checked exception type whose two constructors only pass an optional message on to Exception.
 */
package zalvevel.exception;

/**
 * 描述：自定义异常类
 */
public class MyException extends Exception
{
    public MyException()
    {
        super();
    }

    public MyException(String detailMessage)
    {
        super(detailMessage);
    }

}
