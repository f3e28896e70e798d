/*
 * The kind field, fixed at construction, picks the behaviour wherever this class's callback roles
 * differ. As a task continuation, kind 5 yields null, and any other kind passes the task through,
 * except that a failure carrying the internal sign-out-success code becomes a successful
 * null-result task. As a call handler, kind 9 returns without replying, and every other kind
 * replies with null. A static helper attaches TOTP handlers of kinds 0 and 1 to two named
 * channels.
 */
package heartbeat;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.u0_2;

import auth.AuthException;

import callbacks.Callback;

import calls.MethodInvocation;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.ComponentRegistrar;

import components.RegisteredComponent;

import fragments.StateHolder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import listeners.Listener;

import messaging.CallHandler;
import messaging.MessageDecoder;
import messaging.MessageHandler;
import messaging.Messenger;

import replies.Reply;

import results.ResultCallback;

import totp.TotpCallHandler;
import totp.TotpCodec;

public final class Dispatcher implements Callback, Continuation, MessageHandler, CallHandler, ViewModelProvider.Factory, Listener {
	/**
	 * Shared instance of kind 5, so then returns null and respond replies with null.
	 */
	public static final Dispatcher DEFAULT_INSTANCE = new Dispatcher(5);
	public final int kind;
	
	public Dispatcher(int kind) {
		this.kind = kind;
	}
	
	/**
	 * Both wrappers use the same messenger and codec under separate channel names; a null
	 * dispatcher passes null to each wrapper instead of a handler.
	 */
	public static void setUpTotpHandlers(Messenger messenger, Dispatcher dispatcher) {
		TotpCodec codec = TotpCodec.INSTANCE;
		u0_2 wrapper = new u0_2(messenger, "dev.flutter.pigeon.firebase_auth_platform_interface.MultiFactorTotpSecretHostApi.generateQrCodeUrl", codec, 9);
		if (dispatcher != null) {
			TotpCallHandler handler = new TotpCallHandler(dispatcher, 0);
			wrapper.o(handler);
		} else {
			wrapper.o(null);
		}
		u0_2 wrapper2 = new u0_2(messenger, "dev.flutter.pigeon.firebase_auth_platform_interface.MultiFactorTotpSecretHostApi.openInOtpApp", codec, 9);
		if (dispatcher != null) {
			TotpCallHandler handler2 = new TotpCallHandler(dispatcher, 1);
			wrapper2.o(handler2);
		}
		else {
			wrapper2.o(null);
		}
	}
	
	/**
	 * Null input throws NullPointerException; a CharSequence is returned as is, and anything else
	 * becomes its toString text.
	 */
	public static final CharSequence toCharSequence(Object o) {
		Objects.requireNonNull(o);
		if (o instanceof CharSequence) {
			return (CharSequence) o;
		}
		return o.toString();
	}
	
	@Override
	public void onMessage(ByteBuffer byteBuffer, Reply reply) {
		MessageDecoder.decode(byteBuffer);
	}
	
	/**
	 * The requested class is ignored: every call builds a new StateHolder with true.
	 */
	@Override
	public ViewModel create(Class cls) {
		return new StateHolder(true);
	}
	
	/**
	 * Returns a new list, so callers can change it without touching the registrar's list; an
	 * element that is not a RegisteredComponent fails with ClassCastException when read.
	 */
	public List getComponentList(ComponentRegistrar componentRegistrar) {
		ArrayList list = new ArrayList();
		Iterator<RegisteredComponent> it = ((List<RegisteredComponent>) componentRegistrar.getComponents()).iterator();
		while (it.hasNext()) {
			RegisteredComponent component = it.next();
			// A null component throws NullPointerException before it is added.
			Objects.requireNonNull(component);
			list.add(component);
		}
		return list;
	}
	
	@Override
	public void onReady() {}
	
	@Override
	public void onResult(int code, Object result) {}
	
	@Override
	public void respond(MethodInvocation message, ResultCallback reply) {
		switch (kind) {
			case 9: {
				return;
			}
			default: {
				reply.reply(null);
			}
		}
	}
	
	@Override
	public Object then(Task task) {
		switch (kind) {
			case 5: {
				return null;
			}
			// Example: a failed task whose exception is not an AuthException, or whose error code
			// differs, is returned unchanged.
			default: {
				// an internal "sign-out succeeded" error counts as success
				if (task.isSuccessful() || !(task.getException() instanceof AuthException) || !((AuthException) task.getException()).errorCode.equals("ERROR_INTERNAL_SUCCESS_SIGN_OUT")) {
					return task;
				}
			}
		}
		return Tasks.forResult(null);
	}
	
	public Dispatcher(Object o, int kind) {
		this.kind = kind;
	}
}
