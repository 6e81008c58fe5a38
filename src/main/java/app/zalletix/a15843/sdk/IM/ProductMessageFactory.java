/*
 * Copies a product detail's item id, title, member price and picture URL into a new IMMessageModel
 * for a chat goods message.
 */
package app.zalletix.a15843.sdk.IM;

import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;

import com.sylarix.androidframe.common.number.IntParser;

/**
 * 由商品详情生成聊天商品消息
 */
public class ProductMessageFactory {

    public static IMMessageModel buildMessageFromProduct(ProDetailBean proDetail) {
        IMMessageModel model = new IMMessageModel();
        // The local item id arrives as text and IntParser turns it into the model's int id.
        model.setId(IntParser.parseInt(proDetail.getLocalItemId()));
        model.setTitle(proDetail.getTitle());
        model.setPrice(proDetail.getMemberPrice());
        model.setPicUrl(proDetail.getPicUrl());
        return model;
    }
}
