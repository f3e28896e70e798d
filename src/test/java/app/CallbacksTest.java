/*
 * Drives CallbackHandler and Dispatcher objects directly and checks what each call returns,
 * completes or reports, with no channel in between. Each object is built from a value and an int.
 * The tests share the fields below: the Robolectric application context, a ServiceStandIn binder
 * that records every payload it receives, and one TaskCompletionSource that the service tests read
 * after the call. JUnit makes a new instance for each test, so these fields start fresh every time
 * and nothing carries over between tests.
 */
package app;

import static app.ChannelsTest.NULL;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;

import app.versions.CallbackHandler;

import auth.AuthException;

import authplugin.TotpSecret;

import base.RequestData;

import calls.MethodInvocation;

import clients.*;

import com.google.android.gms.internal.firebase_auth_api.*;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.tasks.*;
import com.google.firebase.auth.FirebaseAuth;

import components.RegisteredComponent;

import credentials.*;

import exceptions.CallbackException;

import fragments.StateHolder;

import heartbeat.Dispatcher;

import host.HostController;

import identity.*;

import java.io.*;
import java.util.*;

import location.*;

import messaging.DefaultMethodCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import outcomes.*;

import requests.IdentityRequest;

import results.*;

import standins.ServiceStandIn;

/** The callback roles that no channel reaches. */
@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * The name "service" matches the name passed to ServiceProxy and CredentialService below.
	 * ServiceStandIn calls enforceInterface with it on every transaction, and that call throws on
	 * any other token.
	 */
	private final ServiceStandIn service = new ServiceStandIn("service");
	/**
	 * Read only by the tests that check how a request completes; the first call in the one-way
	 * test gets its own task so it cannot disturb this one.
	 */
	private final TaskCompletionSource task = new TaskCompletionSource();
	
	@Test
	public void enrollmentResponseBecomesATotpSecret() {
		FirebaseAuth auth = new FirebaseAuth(context);
		CallbackHandler enrollment = new CallbackHandler(auth, 2);
		// Traced through the assertion below: "session" becomes sessionInfo, "KEY" the shared key,
		// 6 the code length, "SHA1" the algorithm, 30 the interval and 99 the completion deadline,
		// and the secret also keeps the FirebaseAuth the handler was built with.
		TotpSecret secret = (TotpSecret) ((Task) enrollment.then(Tasks.forResult(new a2_2("session", "KEY", 6, "SHA1", 30, 99L)))).getResult();
		assertEquals(List.of("KEY", "SHA1", 6, 30, 99L, "session", auth), List.of(secret.sharedSecretKey, secret.hashingAlgorithm,
				secret.codeLength, secret.codeIntervalSeconds, secret.enrollmentCompletionDeadline, secret.sessionInfo, secret.auth));
		Exception failure = new Exception();
		// A failed input is passed on, and the returned task holds the very same exception object.
		assertSame(failure, ((Task) enrollment.then(Tasks.forException(failure))).getException());
		// Any other response subclass is refused with an IllegalArgumentException whose message
		// starts with the expected type and then names the actual one.
		assertTrue(assertThrows(IllegalArgumentException.class, () -> enrollment.then(Tasks.forResult(new v1_2() {})))
				.getMessage().startsWith("Response should be an instance of StartTotpMfaEnrollmentResponse but was "));
		// A response of the right type with its algorithm slot left empty is refused too, so the
		// type check is not the only one.
		assertThrows(IllegalArgumentException.class, () -> enrollment.then(Tasks.forResult(new a2_2("session", "KEY", 6, "", 30, 99L))));
	}
	
	@Test
	public void signOutSuccessErrorBecomesSuccess() {
		Dispatcher signOut = new Dispatcher(0);
		// A failure carrying the code ERROR_INTERNAL_SUCCESS_SIGN_OUT is turned into a success
		// whose result is null.
		Task signedOut = (Task) signOut.then(Tasks.forException(new AuthException("ERROR_INTERNAL_SUCCESS_SIGN_OUT", "")));
		assertTrue(signedOut.isSuccessful());
		assertNull(signedOut.getResult());
		// Everything else comes back as the identical task object: a plain success, an
		// AuthException with any other code, and a failure that is not an AuthException at all.
		for (Task other : List.of(Tasks.forResult(""), Tasks.forException(new AuthException("ERROR_USER_DISABLED", "")), Tasks.forException(new Exception()))) {
			assertSame(other, signOut.then(other));
		}
		// DEFAULT_INSTANCE answers a successful task with null, where Dispatcher(0) hands back the
		// task itself.
		assertNull(Dispatcher.DEFAULT_INSTANCE.then(Tasks.forResult("")));
	}
	
	@Test
	public void clearingCredentialsReportsItsOutcome() {
		ArrayList<Outcome> outcomes = new ArrayList<>();
		// The listener records outcomes in call order, so index 0 below is the result call and
		// index 1 is the error call.
		CallbackHandler clear = new CallbackHandler((ResultListener) outcome -> outcomes.add((Outcome) outcome), 4);
		clear.onResult(null);
		clear.onError(new CallbackException("denied"));
		ErrorResult error = (ErrorResult) outcomes.get(1).value;
		// A null result is reported as EmptyValue.VALUE. An error becomes an ErrorResult with the
		// fixed code "Clear Failed" and the exception's own message, "denied".
		assertEquals(List.of(EmptyValue.VALUE, "Clear Failed", "denied"), List.of(outcomes.get(0).value, error.code, error.message));
	}
	
	@Test
	public void dispatcherRoles() {
		Dispatcher dispatcher = new Dispatcher(0);
		ArrayList replies = new ArrayList();
		// Across these three calls the list must end up equal to NULL, a one-item list holding
		// null. So exactly one call replies, with null, and the other two reply nothing.
		dispatcher.respond(new MethodInvocation(null), replies::add);
		new Dispatcher(9).respond(new MethodInvocation(null), replies::add);
		dispatcher.onMessage(DefaultMethodCodec.INSTANCE.encode("message"), replies::add);
		assertEquals(NULL, replies);
		// create gives a StateHolder even when asked for Object.
		assertTrue(dispatcher.create(Object.class) instanceof StateHolder);
		RegisteredComponent component = new RegisteredComponent();
		// The registrar's list comes back with the same elements, but a null element makes
		// getComponentList throw NullPointerException.
		assertEquals(List.of(component), dispatcher.getComponentList(() -> List.of(component)));
		assertThrows(NullPointerException.class, () -> dispatcher.getComponentList(() -> Arrays.asList(component, null)));
		assertEquals("7", Dispatcher.toCharSequence(7));
	}
	
	@Test
	public void oneWayRequestsReachTheServiceAndCompleteWithNull() {
		// Each request below goes through Binder.transact into ServiceStandIn.onTransact in the
		// same process.
		ServiceClient client = new ServiceClient(new ServiceProxy(service, "service"));
		new CallbackHandler((Object) null, 12).accept(client, new TaskCompletionSource());
		new CallbackHandler(new RequestData("revoke"), 12).accept(client, task);
		// The service saw the payloads in call order: null for the handler built with a null
		// value, then "revoke".
		assertEquals(Arrays.asList(null, "revoke"), service.payloads);
		// The shared task succeeds with a null result, not with the "revoke" payload.
		assertTrue(task.getTask().isSuccessful());
		assertNull(task.getTask().getResult());
	}
	
	@Test
	public void identityRequestsCompleteWithTheServiceAnswer() {
		// The binder enforces this descriptor before it reads anything, so it must equal the one
		// the identity proxy is created with.
		String descriptor = "com.google.android.gms.identitycredentials.internal.IIdentityCredentialService";
		ServiceStandIn identity = new ServiceStandIn(descriptor);
		new CallbackHandler(new IdentityRequest("identity"), 17).accept(new IdentityClient(new IdentityServiceProxy(identity, descriptor)), task);
		// ServiceStandIn writes the payload it read into its answer to the callback binder, so the
		// expected result is the request's own string.
		assertEquals("identity", task.getTask().getResult());
	}
	
	@Test
	public void credentialRequestsCompleteWithTheServiceAnswer() {
		// Here the request's "password" comes back the same way as the task's result.
		new CallbackHandler(new CredentialRequest("password"), 2).accept(new CredentialClient(new CredentialService(service, "service")), task);
		assertEquals("password", task.getTask().getResult());
	}
	
	@Test
	public void unavailableLocationIsReportedOnlyWhenOffAndListened() {
		LocationChecks owner = new LocationChecks();
		ArrayList<Integer> errors = new ArrayList<>();
		// state ties the context to owner, whose errorListener is still unset at the first call.
		LocationRequestState state = new LocationRequestState(context, owner);
		CallbackHandler available = new CallbackHandler(new LocationAvailability(1000), 8);
		// The Robolectric shadow makes the location setting read as off until it is turned back on
		// below.
		shadowOf(context.getSystemService(LocationManager.class)).setLocationEnabled(false);
		available.g(state);
		owner.errorListener = errors::add;
		// Only calls made after the listener is set can add to errors. Of those three calls,
		// exactly one must report, and it must report 3.
		available.g(state);
		new CallbackHandler(new LocationAvailability(999), 8).g(state);
		shadowOf(context.getSystemService(LocationManager.class)).setLocationEnabled(true);
		available.g(state);
		assertEquals(List.of(3), errors);
	}
	
	@Test
	public void flushPendingFlushesTheHostWriter() {
		StringWriter out = new StringWriter();
		// The BufferedWriter holds "pending" back from out until a flush. So out containing the
		// text proves that flushPending flushed the writer handed to HostController.
		PrintWriter writer = new PrintWriter(new BufferedWriter(out));
		writer.print("pending");
		new CallbackHandler(new HostController(writer), 13).flushPending();
		assertEquals("pending", out.toString());
	}
	
	@Test
	public void scopeStack() throws IOException {
		CallbackHandler scopes = new CallbackHandler(1);
		// While the stack in data is empty, currentScope reads 0 and assertComplete passes.
		assertEquals(0, scopes.currentScope());
		scopes.assertComplete();
		// The handler's ArrayDeque is pushed on directly so the test controls the top value.
		ArrayDeque stack = (ArrayDeque) scopes.data;
		stack.push(3L);
		// With 3 on top, expectScope(5) returns normally, and the stack is no longer empty, so
		// assertComplete now throws IOException.
		scopes.expectScope(5);
		assertThrows(IOException.class, scopes::assertComplete);
		stack.push(-1L);
		// With -1 on top, expectScope(-1) passes but expectScope(5) throws IOException; with -2 on
		// top, 5 throws as well.
		scopes.expectScope(-1);
		assertThrows(IOException.class, () -> scopes.expectScope(5));
		stack.push(-2L);
		assertThrows(IOException.class, () -> scopes.expectScope(5));
	}
	
	@Test
	public void dtmfKeysAreTheTwelveKeypadCodes() {
		ArrayList<Integer> keys = new ArrayList<>();
		// The scan from -1 to 255 finds exactly twelve passing codes: 35 and 42, which are '#' and
		// '*' in ASCII, and 48 to 57, the digits '0' to '9'.
		for (int code = -1; code < 256; ++code) {
			if (CallbackHandler.isDtmfKey(code)) {
				keys.add(code);
			}
		}
		assertEquals(List.of(35, 42, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57), keys);
	}
}
