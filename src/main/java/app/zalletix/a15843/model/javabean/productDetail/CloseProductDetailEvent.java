/*
 * Has no fields or methods, so only its type carries meaning.
 */
package app.zalletix.a15843.model.javabean.productDetail;

import java.io.Serializable;

public class CloseProductDetailEvent implements Serializable {
}
