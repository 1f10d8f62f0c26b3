/*
 * Creates an order by posting the bean's fields to a server path. It tries the preferred base URL
 * first and falls back to the spare base URL when that yields no text. execute performs the
 * requests and stores the body, and getResponse returns it; the response is null until execute
 * runs.
 */
package com.talnora.pay.third.execute;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.pay.third.utils.EfunParamsBuilder;

import java.util.Map;

/**
 * <pre>
 * 创建订单Cmd
 * <pre>
 * 实现:
 * 向APP网络接口获取订单号
 * 
 */

public class BaseGetOrderCmd<T> extends EfunCommand {
	/**
	 * SUID
	 */
	private static final long serialVersionUID = 1L;
	//网络返回结果
	private String mResponse;
	private Context ctx;
	private T bean;
	private String orderCreatePageUrl;

	/**
	 * Create Order constructor
	 * 
	 * 构造函数
	 * 
	 * @param ctx
	 *            context
	 * @param bean
	 *            detail了负责生产订单的T类
	 * @param orderCreatePageUrl
	 *            生成订单的url
	 */
	public BaseGetOrderCmd(Context ctx, T bean, String orderCreatePageUrl) {
		this.ctx = ctx;
		this.bean = bean;
		this.orderCreatePageUrl = orderCreatePageUrl;
	}

	@Override
	public void execute() throws Exception {
		//Get preferred URL
		String orderUrl = EfunResConfiguration.getEfunPayPreferredUrl(ctx)
				+ orderCreatePageUrl;
		// The same parameter map is reused for the spare request, so both servers receive
		// identical fields.
		Map<String, String> dataMap = EfunParamsBuilder.getObjParams(bean);
		mResponse = HttpRequest.post(orderUrl, dataMap);
		// A null or empty body counts as failure. The spare URL is then tried once, and its result
		// is stored even if it is also empty.
		if (TextUtils.isEmpty(mResponse)) {
			String spareOrderUrl = EfunResConfiguration.getEfunPaySpareUrl(ctx)
					+ orderCreatePageUrl;
			mResponse = HttpRequest.post(spareOrderUrl, dataMap);
		}
	}

	@Override
	public String getResponse() {
		return mResponse;
	}

}
