/*
 * Registered as a named bean that answers test RPC calls: add returns the int sum, which wraps on
 * overflow, and getMsg returns the name followed by a fixed text.
 */
package com.obverex.datahub.service.test.rpc;

import javax.inject.Named;
import javax.validation.constraints.NotNull;

@Named("testRpcService")
public class TestRpcServiceImpl implements TestRpcService{
	@Override
	public int add(int a,int b) {
		return a+b;
	}

	@Override
	public String getMsg(@NotNull String name) {
		String msg = name+" ==> "+"你好，我是一号服务";
		return msg;
	}
}
