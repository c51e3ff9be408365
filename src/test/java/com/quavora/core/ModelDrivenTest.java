/*
 * Round-trips payloads through ModelDriven's send string: ConvertToSendObject builds it from an
 * action, a method and an object, getModel parses it, and getObject or getGenericSet turn the
 * payload back into the given type.
 */
package com.quavora.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.reflect.TypeToken;
import com.quavora.po.TradeState;
import com.quavora.util.Model;
import com.quavora.util.ModelDriven;
import com.quavora.vo.Parameter;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ModelDrivenTest {

	@Test
	public void messageReadsBackWithItsPayload() {
		Parameter parameter = new Parameter();
		parameter.setPara1("1");
		parameter.setPara2("42@0@0");
		Model model = ModelDriven.getModel(ModelDriven.ConvertToSendObject("UserAction", "UserLogin", parameter));

		assertEquals("UserAction", model.getActionName());
		assertEquals("UserLogin", model.getMethodName());
		Parameter back = (Parameter) ModelDriven.getObject(model, Parameter.class);
		assertEquals("1", back.getPara1());
		assertEquals("42@0@0", back.getPara2());
		// A null payload reads back as null.
		assertNull(ModelDriven.getObject(ModelDriven.getModel(ModelDriven.ConvertToSendObject("GangAction", "enterGangMap", null)), Parameter.class));
	}

	@Test
	public void tradeTimeRoundTrips() {
		// The 123 ms part makes the check cover millisecond precision; Timestamp.equals compares
		// nanoseconds too.
		Timestamp time = new Timestamp(1700000000123L);
		TradeState trade = new TradeState("s", "g", 1, null, 5L, 1, 0, time);
		Model model = ModelDriven.getModel(ModelDriven.ConvertToSendObject("A", "b", Collections.singletonList(trade)));

		// A TypeToken carries the element type, which List.class alone would lose to erasure.
		List<TradeState> back = (List<TradeState>) ModelDriven.getGenericSet(model, new TypeToken<List<TradeState>>(){});
		assertEquals(time, back.get(0).getTradeTime());
	}
}
