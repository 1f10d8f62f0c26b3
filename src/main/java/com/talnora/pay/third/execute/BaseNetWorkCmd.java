/*
 * Posts a bean's fields to a preferred URL and, if the reply is null or empty, once more to a
 * spare URL. Unlike the order-creation command, both URLs are complete addresses passed to the
 * constructor rather than paths joined to configured base URLs. getResponse returns whatever the
 * last attempt produced, and null before execute runs.
 */
package com.talnora.pay.third.execute;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.pay.third.utils.EfunParamsBuilder;

import java.util.Map;

/**
 * <pre>
 * 
 * 封装了钱包请求至网络接口返回分为两步 1：主钱包URL–>>2:备用钱包URL
 * 
 * 先获取主钱包URL–>>如果失败再次获取备用钱包URL
 * 
 * 需要一个泛型的数据封装类
 * 
 */
public class BaseNetWorkCmd<T> extends EfunCommand {

	/**
	 * 生成的序列号
	 */
	private static final long serialVersionUID = 1L;
	private String mResponse;
	// 备用钱包URl
	private String spareUrl;
	// 主钱包URL
	private String preferredUrl;
	private Context ctx;
	private T bean;

	/**
	 * Constructor
	 * 
	 * @param ctx
	 *            为网络环境准备
	 * @param bean
	 *            传输的POJO类或者Map集合
	 * @param preferredUrl
	 *            优先链接
	 * @param spareUrl
	 *            备用链接
	 */
	public BaseNetWorkCmd(Context ctx, T bean, String preferredUrl,
			String spareUrl) {
		this.ctx = ctx;
		this.bean = bean;
		this.preferredUrl = preferredUrl;
		this.spareUrl = spareUrl;
	}

	@Override
	public void execute() throws Exception {

		Map<String, String> dataMap = EfunParamsBuilder.getObjParams(bean);
		mResponse = HttpRequest.post(preferredUrl, dataMap);
		// Example: the preferred URL returns "", so the spare URL is posted. The spare's reply,
		// even if empty, becomes the stored response.
		if (TextUtils.isEmpty(mResponse)) {
			mResponse = HttpRequest.post(spareUrl, dataMap);
		}
	}

	@Override
	public String getResponse() {
		return this.mResponse;
	}

}
