package app.zalletix.a15843.view.product.productArea.speediness;

import java.io.Serializable;

/**
 * 快速送达的配送统计（GetQuickDeliveryStatistics 的结果）
 */
public class DeliveryStatisticBean implements Serializable {
}
