/*
 * A callback whose behaviour for each interface method is chosen by the kind fixed at
 * construction, with data holding whatever state that kind needs. Binder calls go through accept,
 * which encodes the stored request into a parcel and sends it through the client's service proxy.
 * Task flows go through then, onResult and onError, channel messages go through respond, and the
 * scope methods read the ArrayDeque that kind 1 creates. Several constructors also attach a
 * handler to the messenger they receive. Callers must pair each kind with the matching data type,
 * because the methods cast data without checking it.
 */
package app.versions;

import location.LocationChecks;
import location.LocationRequestState;

import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.u0_2;

import authplugin.ErrorReporter;
import authplugin.TotpSecret;

import base.Checks;
import base.RequestData;

import callbacks.ResultCallback;

import channels.ChannelHolder;

import clients.ServiceClient;
import clients.ServiceProxy;

import com.google.android.gms.common.api.f_2;
import com.google.android.gms.common.api.g_2;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.k_2;
import com.google.android.gms.common.api.internal.o_2;
import com.google.android.gms.internal.firebase_auth_api.a2_2;
import com.google.android.gms.internal.firebase_auth_api.ai;
import com.google.android.gms.internal.firebase_auth_api.v1_2;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import credentials.CallOptions;
import credentials.CredentialCallbackStub;
import credentials.CredentialClient;
import credentials.CredentialRequest;
import credentials.CredentialService;
import credentials.ParcelCodec;

import engine.EngineMessenger;

import errors.ThrowHelper;

import exceptions.CallbackException;

import host.HostController;

import identity.IdentityCallback;
import identity.IdentityClient;
import identity.IdentityServiceProxy;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import listeners.ErrorListener;

import messaging.BinaryMessenger;
import messaging.DefaultMethodCodec;
import messaging.MethodHandler;
import messaging.NavigationMethodCodec;

import navigation.NavigationHandler;

import outcomes.EmptyValue;
import outcomes.Outcome;

import parcels.ParcelCompat;

import platformviews.PlatformViewsHandler;

import reply.MethodResult;

import requests.IdentityRequest;

import results.ErrorResult;
import results.ResultListener;

import support.Pair;

public final class CallbackHandler implements RemoteCall, MethodHandler, o_2, Continuation, ResultCallback {
  /**
   * Shared by all instances; volatile makes a write from one thread visible to reads on other
   * threads.
   */
  public static volatile CallbackHandler instance;
  /**
   * Selects the branch each method takes: accept treats 12 and 17 specially and any other value as
   * a credential request, and respond treats 10 as Scribe and any other value as spell check.
   */
  public final int kind;
  /**
   * State for each kind, typed only where it is used: a scope stack for kind 1, a map for 6, a
   * counter for 14, a navigation object for EngineMessenger kinds other than 9, or whatever the
   * caller passes.
   */
  public Object data;

  /**
   * Builds empty default state for the kind; any kind without its own case, such as 12 or 17, gets
   * a HashSet, so a kind that needs a request must use the two-argument constructor instead.
   */
  public CallbackHandler(int kind) {
    this.kind = kind;
    switch (kind) {
      case 1:
        // The capacity of 16 only presizes the deque; the scope stack can grow beyond it.
        this.data = new ArrayDeque<>(16);
        return;
      case 6:
        this.data = new HashMap<>();
        return;
      case 14:
        this.data = new AtomicInteger(0);
        return;
      default:
        this.data = new HashSet<>();
        return;
    }
  }

  /**
   * Stores state supplied by the caller as is; it must be the type that kind's methods cast to,
   * for example a RequestData or null for kind 12, or a FirebaseAuth for then.
   */
  public CallbackHandler(Object data, int kind) {
    this.kind = kind;
    this.data = data;
  }

  public CallbackHandler(EngineMessenger binaryMessenger, int kind) {
    this.kind = kind;
    switch (kind) {
      case 9:
        {
          // Kind 9 leaves data null; the handler receives this instance, and the object built with
          // "flutter/platform_views_2" is not kept.
          PlatformViewsHandler platformViewsHandler = new PlatformViewsHandler(this, 9);
          new u0_2(binaryMessenger, "flutter/platform_views_2", DefaultMethodCodec.INSTANCE, 11).p(platformViewsHandler);
          return;
        }
      default:
        {
          NavigationHandler navigationHandler = new NavigationHandler(10);
          // Every kind other than 9 lands here and keeps this object in data before attaching the
          // navigation handler to it.
          u0_2 channel = new u0_2(binaryMessenger, "flutter/navigation", NavigationMethodCodec.SHARED, 11);
          this.data = channel;
          channel.p(navigationHandler);
          return;
        }
    }
  }

  /**
   * Always produces kind 3, whatever the caller intends, with data set to the given value.
   */
  public CallbackHandler(ai data, k_2 key) {
    this.kind = 3;
    this.data = data;
  }

  /**
   * Kind 7 leaves data null; a Pair wrapping this instance is handed to p as the keyboard handler.
   */
  public CallbackHandler(BinaryMessenger messenger) {
    this.kind = 7;
    Pair keyboardHandler = new Pair(this);
    new u0_2(messenger, "flutter/keyboard", DefaultMethodCodec.INSTANCE, 11).p(keyboardHandler);
  }

  /**
   * True only for 48 through 57 inclusive, 35 and 42; for example, 50 gives true and 58 gives
   * false.
   */
  public static boolean isDtmfKey(int keyCode) {
    return (keyCode >= 48 && keyCode <= 57) || keyCode == 35 || keyCode == 42;
  }

  @Override
  public final void accept(Object obj, Object obj2) {
    // The catch below sends every failure, checked or not, through sneakyThrow, so the caller of
    // accept sees the original exception type.
    try {
      switch (this.kind) {
        case 12:
          {
            ServiceClient client = (ServiceClient) obj;
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
            // client.q() must return the ServiceProxy whose descriptor and remote binder this call
            // uses.
            ServiceProxy proxy = (ServiceProxy) client.q();
            RequestData requestData = (RequestData) this.data;
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.descriptor);
            // A leading int tells the receiver whether a RequestData follows: 0 for null, or 1
            // followed by its own encoding.
            if (requestData == null) {
              parcel.writeInt(0);
            } else {
              parcel.writeInt(1);
              requestData.writeToParcel(parcel, 0);
            }
            try {
              // A one-way call has no reply parcel. The parcel is recycled even if transact
              // throws, and in that case the task is never completed.
              proxy.remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
            } finally {
              parcel.recycle();
            }
            // Completes the task with null once the one-way call is handed off, not when the
            // remote side has handled it.
            taskCompletionSource.setResult(null);
            return;
          }
        case 17:
          {
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
            IdentityRequest request = (IdentityRequest) this.data;
            IdentityClient client = (IdentityClient) obj;
            // The task source goes to the callback, so this branch never completes the task
            // itself; completion depends on the service answering through that binder.
            IdentityCallback callback = new IdentityCallback(0, taskCompletionSource);
            g_2 settings = new g_2(-1, -1, 0, true);
            f_2 options = new f_2(settings, false);
            options.c = false;
            IdentityServiceProxy proxy = (IdentityServiceProxy) client.q();
            Parcel parcel = Parcel.obtain();
            // The token, then the callback binder, request and options, must be read back by the
            // receiver in this same order.
            parcel.writeInterfaceToken("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
            parcel.writeStrongBinder(callback);
            ParcelCompat.writeTyped(parcel, request);
            ParcelCompat.writeTyped(parcel, options);
            proxy.transactCall(parcel, 9);
            return;
          }
        default:
          {
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
            // Reached for every kind except 12 and 17, so data must be a CredentialRequest here.
            CredentialRequest request = (CredentialRequest) this.data;
            CredentialClient client = (CredentialClient) obj;
            CredentialCallbackStub callback = new CredentialCallbackStub(0, request, taskCompletionSource);
            CredentialService proxy = (CredentialService) client.q();
            f_2 options = CallOptions.defaults();
            String payload = request.payload;
            // The parcel comes from the proxy's obtainData rather than Parcel.obtain; this branch
            // appends the callback binder, the request's payload string and the default options,
            // in that order.
            Parcel parcel = proxy.obtainData();
            parcel.writeStrongBinder(callback);
            parcel.writeString(payload);
            ParcelCodec.writeParcelable(parcel, options);
            proxy.call(parcel, 2);
            return;
          }
      }
    } catch (Throwable throwable) {
      // sneakyThrow never returns; the throw keyword only satisfies the compiler's check that the
      // block cannot complete normally.
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Requires data to be a HostController and passes straight through to its delegate's flush.
   */
  public final void flushPending() {
    ((HostController) this.data).delegate.flush();
  }

  /**
   * For kind 1, a non-empty stack means a scope was opened and not closed; for example, two
   * entries with 7 on top give "stackSize: 2 scope: 7".
   */
  public final void assertComplete() throws IOException {
    ArrayDeque scopes = (ArrayDeque) this.data;
    if (!scopes.isEmpty()) {
      throw new IOException(
          "data item not completed, stackSize: "
              + scopes.size()
              + " scope: "
              + currentScope());
    }
  }

  /**
   * Throws only when the current scope differs from expectedScope and is -1 or -2; any other
   * mismatch returns quietly. With an expected value of 5, a found 5 or 3 returns and a found -1
   * throws.
   */
  public final void expectScope(long expectedScope) throws IOException {
    long foundScope = currentScope();
    if (foundScope != expectedScope) {
      // Reaching here means a mismatch; any found value other than -1 and -2 returns without
      // error.
      if (foundScope != -1) {
        if (foundScope != -2) {
          return;
        }
        foundScope = -2;
      }
      throw new IOException(
          "expected non-string scope or scope "
              + expectedScope
              + " but found "
              + foundScope);
    }
  }

  /**
   * Peeks at the head without removing it. An empty stack reports 0, so with no open scope every
   * expectScope call passes, because 0 is neither -1 nor -2.
   */
  public final long currentScope() {
    ArrayDeque scopes = (ArrayDeque) this.data;
    return scopes.isEmpty() ? 0L : ((Long) scopes.peek()).longValue();
  }

  /**
   * Locks the request state so the check and the listener call form one step for any other code
   * that locks the same state. Error code 3 is sent only when the availability's d is 1000 or more
   * and LocationChecks rejects the request; a d of 999, or a missing listener, sends nothing.
   */
  @Override
  public final void g(Object obj) {
    LocationRequestState state = (LocationRequestState) obj;
    LocationAvailability availability = (LocationAvailability) this.data;
    synchronized (state) {
      if (availability.d >= 1000 && !LocationChecks.isSatisfied(state.request)) {
        ErrorListener errorListener = state.owner.errorListener;
        if (errorListener != null) {
          errorListener.onError(3);
        }
      }
    }
  }

  @Override
  public final void onError(Object obj) {
    // The argument must be a CallbackException or the cast throws; its message reaches the
    // listener in data under the "Clear Failed" label.
    Throwable throwable = (CallbackException) obj;
    ErrorReporter.reportError((ResultListener) this.data, new ErrorResult("Clear Failed", throwable.getMessage()));
  }

  /**
   * Ignores the incoming value and reports success, carrying the shared empty value, to the
   * listener in data.
   */
  @Override
  public final void onResult(Object obj) {
    ((ResultListener) this.data).invoke(new Outcome(EmptyValue.VALUE));
  }

  @Override
  public final void respond(Pair methodCall, MethodResult result) {
    // Both branches need a ChannelHolder in data. When holder.handler is null, nothing is sent to
    // result, so the caller gets no reply.
    switch (this.kind) {
      case 10:
        {
          ChannelHolder holder = (ChannelHolder) this.data;
          if (holder.handler != null) {
            String method = (String) methodCall.first;
            boolean available = false;
            switch (method) {
              // Unlike Scribe.isStylusHandwritingAvailable, this reports false below API 34
              // instead of an error.
              case "Scribe.isFeatureAvailable":
                try {
                  Pair scribe = (Pair) holder.handler;
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    if (((InputMethodManager) scribe.first).isStylusHandwritingAvailable()) {
                      available = true;
                    }
                  }
                  result.success(Boolean.valueOf(available));
                  break;
                } catch (IllegalStateException e) {
                  result.error("error", e.getMessage(), null);
                  break;
                }
              case "Scribe.startStylusHandwriting":
                // Starting handwriting needs API 33, one level lower than the availability query.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                  result.error("error", "Requires API level 33 or higher.", null);
                  break;
                } else {
                  try {
                    Pair scribe = (Pair) holder.handler;
                    InputMethodManager inputMethodManager = (InputMethodManager) scribe.first;
                    // The Pair holds the InputMethodManager first and the target View second.
                    View view = (View) scribe.second;
                    inputMethodManager.startStylusHandwriting(view);
                    result.success(null);
                    break;
                  } catch (IllegalStateException e) {
                    result.error("error", e.getMessage(), null);
                    break;
                  }
                }
              case "Scribe.isStylusHandwritingAvailable":
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                  result.error("error", "Requires API level 34 or higher.", null);
                  break;
                } else {
                  try {
                    result.success(Boolean.valueOf(((InputMethodManager) ((Pair) holder.handler).first).isStylusHandwritingAvailable()));
                    break;
                  } catch (IllegalStateException e) {
                    result.error("error", e.getMessage(), null);
                    break;
                  }
                }
              // Unknown Scribe methods get notImplemented.
              default:
                result.notImplemented();
                break;
            }
          }
          return;
        }
      default:
        {
          ChannelHolder holder = (ChannelHolder) this.data;
          if (holder.handler != null) {
            String method = (String) methodCall.first;
            Object arguments = methodCall.second;
            // Only SpellCheck.initiateSpellCheck is handled; its arguments must be a list whose
            // first two entries are strings, and the handler answers through result itself.
            if (!method.equals("SpellCheck.initiateSpellCheck")) {
              result.notImplemented();
            } else {
              try {
                ArrayList arrayList = (ArrayList) arguments;
                String firstArgument = (String) arrayList.get(0);
                String secondArgument = (String) arrayList.get(1);
                ((io.flutter.plugin.editing.g_2) holder.handler).a(firstArgument, secondArgument, result);
              } catch (IllegalStateException e) {
                // Only an IllegalStateException becomes an error reply; a failed cast or a short
                // list escapes to the caller.
                result.error("error", e.getMessage(), null);
              }
            }
          }
          return;
        }
    }
  }

  @Override
  public final Object then(Task task) {
    // A failed task stays failed with the same exception. A successful one must hold the
    // enrollment response: secret key, hashing algorithm and session info must be non-empty, while
    // code length, interval and deadline pass unchecked into the TotpSecret, together with the
    // FirebaseAuth in data.
    if (!task.isSuccessful()) {
      Exception exception = task.getException();
      Checks.checkNotNull(exception);
      return Tasks.forException(exception);
    }
    v1_2 response = (v1_2) task.getResult();
    if (response instanceof a2_2) {
      a2_2 enrollmentResponse = (a2_2) response;
      String sharedSecretKey = enrollmentResponse.b;
      Checks.checkNotEmpty(sharedSecretKey);
      String hashingAlgorithm = enrollmentResponse.d;
      Checks.checkNotEmpty(hashingAlgorithm);
      int codeLength = enrollmentResponse.c;
      int codeIntervalSeconds = enrollmentResponse.e;
      long enrollmentCompletionDeadline = enrollmentResponse.f;
      String sessionInfo = enrollmentResponse.a;
      Checks.checkNotEmpty(sessionInfo);
      return Tasks.forResult(new TotpSecret(sharedSecretKey, hashingAlgorithm, codeLength, codeIntervalSeconds, enrollmentCompletionDeadline, sessionInfo, (FirebaseAuth) this.data));
    }
    // Any other response type is reported by its class name; the return null that follows only
    // ends the method.
    ThrowHelper.failInvalid(
        "Response should be an instance of StartTotpMfaEnrollmentResponse but was "
            + response.getClass().getName()
            + ".");
    return null;
  }

  // Rethrows checked exceptions (such as the binder's RemoteException) without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
