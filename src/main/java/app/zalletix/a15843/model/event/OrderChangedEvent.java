/*
 * Has no fields; only its type carries meaning to a receiver.
 */
package app.zalletix.a15843.model.event;

public class OrderChangedEvent {
}
