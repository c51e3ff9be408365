/*
 * Holds one parsed message in fields that only the constructor or Gson sets. ModelDriven.getModel
 * fills it, and ModelDriven.getObject later turns the kept JsonElement into whatever class the
 * handler asks for.
 */
package com.quavora.util;

import com.google.gson.JsonElement;

/**
 * One message of either transport: the action and method that route it, and the payload left as
 * parsed JSON until the handler names its class.
 */
public class Model {
	private String actionName;
	private String methodName;
	/**
	 * Undecoded payload; null or JsonNull when the message carries none.
	 */
	private JsonElement object;

	public Model(String actionName, String methodName, JsonElement object) {
		this.actionName = actionName;
		this.methodName = methodName;
		this.object = object;
	}

	public String getActionName() {
		return actionName;
	}

	public String getMethodName() {
		return methodName;
	}

	public JsonElement getObject() {
		return object;
	}
}
