/*
 * Fills each message row from a MessageDetailsBean: the subject becomes the title and the HTML
 * content is shown as styled text. A click hook on the view button is reported by the adapter as a
 * child click carrying the row position.
 */
package com.milatec.ceramshop.ui.mine.message.adt;

import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.home_message.MessageDetailsBean;

import java.util.List;

/**
 * description 我的 - 消息列表：标题、内容和"查看详情"，点击"查看详情"由 MessageAty 的子控件点击处理。
 */
public class MessageAdt extends BaseQuickAdapter<MessageDetailsBean, BaseViewHolder> {

    public MessageAdt(@Nullable List<MessageDetailsBean> data) {
        super(R.layout.listitem_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageDetailsBean item) {
        // Null content becomes an empty string before parsing. Compact mode separates block
        // elements with single line breaks.
        helper.setText(R.id.message_tv_title, item.getSubject())
                // 内容是 HTML（详情页用 WebView 显示），列表里只显示其文字
                .setText(R.id.message_tv_content, HtmlCompat.fromHtml(item.getContent() == null ? "" : item.getContent(), HtmlCompat.FROM_HTML_MODE_COMPACT))
                .addOnClickListener(R.id.message_tv_view);
    }
}
