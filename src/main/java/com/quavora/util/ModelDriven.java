/*
 * Wraps one shared Gson for every message. ConvertToSendObject nests the payload as a tree inside
 * a Model and serializes the whole envelope. getModel parses an envelope but keeps the payload
 * raw, and getObject or getGenericSet decode it in a second step once the target type is known.
 * The last two methods serialize or parse plain JSON with no envelope.
 */
package com.quavora.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * Builds and reads the JSON messages of both transports:
 * {"actionName":...,"methodName":...,"object":payload}. Payload keys are the Java field names.
 */
public class ModelDriven {

	/**
	 * One Gson for every message; dates (TradeState.tradeTime) keep their milliseconds.
	 */
	private static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss.SSS").create();

	public static String ConvertToSendObject(String actionName, String methodName, Object object) {
		// A null payload becomes a null JsonElement. Gson omits null fields by default, so the
		// message then has no object key.
		return gson.toJson(new Model(actionName, methodName, object == null ? null : gson.toJsonTree(object)));
	}

	public static Model getModel(String json) {
		return gson.fromJson(json, Model.class);
	}

	public static Object getObject(Model model, Class clazz) {
		return gson.fromJson(model.getObject(), clazz);
	}

	public static Object getGenericSet(Model model, TypeToken typeToken) {
		// A TypeToken keeps generic element types, such as those of a List, which a plain Class
		// would lose.
		return gson.fromJson(model.getObject(), typeToken.getType());
	}

	public static Object ConverToGenericSet(String json, TypeToken typeToken) {
		return gson.fromJson(json, typeToken.getType());
	}

	public static String ConvertToJson(Object object) {
		return gson.toJson(object);
	}
}
