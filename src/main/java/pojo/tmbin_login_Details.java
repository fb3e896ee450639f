package pojo;

/**
 * A login record; so far only used as the element type of MainActivity's adapter.
 */
public class tmbin_login_Details {
}
