/*
 * Declares an empty class with no fields, methods or behavior.
 */
package app.zalletix.shop.view.liveShow;

public class PlaceHolderLiveShowTrailerActivity {
}
