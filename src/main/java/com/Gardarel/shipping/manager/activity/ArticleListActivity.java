package com.Gardarel.shipping.manager.activity;

import com.Gardarel.shipping.manager.model.News_list;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;

/**
 * 公示公告: the announcements, listed as Operation_news lists the news: paged by
 * getSystemArticleList and shown by boatNewsAdapter type 10 (besede with modifyDate). A tapped row
 * opens its HTML body in NewsHtmlActivity.
 */
public class ArticleListActivity extends Operation_news {

    @Override
    protected String titleText() {
        return "公示公告";
    }

    @Override
    protected int adapterType() {
        return 10;
    }

    @Override
    protected void requestPage(int pageNumber, boolean isShowLoadingDialog, RequestListener<News_list> listener) {
        RequestsManger.getSystemArticleList(this, pageNumber, isShowLoadingDialog, listener);
    }
}
