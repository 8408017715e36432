/*
 * Declares an empty class with no fields or methods.
 */
package app.bean.common;

public class ResultBean {
}
