/*
 * Empty marker event; posting one on the EventBus makes a registered QrCodeActivity call finish.
 */
package app.zalletix.a15843.view.pay.scanPay;

public class CloseEvent {
}
