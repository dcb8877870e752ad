/*
 * Interface declaring an addition of two ints and a string result for a given name.
 */
package com.obverex.datahub.service.test.rpc;

public interface TestRpcService {

	int add(int a, int b);

	String getMsg(String name);
}
