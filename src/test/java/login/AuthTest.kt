/*
 * Checks login, session checks, logout, user-API headers, registration and password reset against
 * the stub server. Clients and services are wired by hand: an auth service that sends basic auth
 * only, and a user service whose client adds device and access-token headers and records each
 * outgoing request. Tokens live in the process-wide DataStore. setUp resets both tokens to a
 * single space, so stored() reads them back as empty. The callback-based APIs are awaited through
 * a CompletableDeferred, and the view-model flows through runUntil, which runs the main looper.
 */
package login

import android.app.Application
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.analytics2.CompositeAnalytics
import app.analytics4.FirebaseTracker
import app.analytics4.IxleraTracker
import app.auth.RegistrationForm
import app.auth.result.RegisterResult
import app.auth.result.ValidationFailure
import app.auth2.AccessTokenUseCase
import app.auth2.LoginUseCase
import app.auth2.RefreshTokenUseCase
import app.auth2.UserByEmailUseCase
import app.auth2.UserUpdateUseCase
import app.data.DataStorage
import app.data.TokenStorage
import app.network.AuthInterceptor
import app.network.BasicAuthInterceptor
import app.network.DeviceHeaderInterceptor
import com.ixlera.sdk.core.Ixlera
import com.squareup.moshi.Moshi
import config.AuthConfig
import data.remote.UserApi
import data.remote.UserService2
import either.Either
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import modules.NetworkModule
import okhttp3.Request
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import pl.zalsavan.stream.R
import pl.zalsavan.stream.presentation.ui.auth.register.callRegisterCoroutine
import pl.zalsavan.stream.presentation.ui.auth.register.RegisterUiState
import pl.zalsavan.stream.presentation.ui.auth.register.RegisterViewModel
import pl.zalsavan.stream.data.service.UserResponseAdapter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import service.AuthApiService
import service.AuthServiceImpl
import session.SessionManager
import session.logout
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthTest {

    /**
     * The same application context backs TokenStorage, the DataStore and the resource strings.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Base URLs, credentials and keys come from the app's string resources.
     */
    private val res = app.resources

    // Wired as AppComponent wires them (cases 2-5, 14-18, 37-40).
    private val basicAuth = BasicAuthInterceptor(res.getString(R.string.API_SECRET_USER), res.getString(R.string.API_SECRET_PASSWORD))
    /**
     * One analytics object, shared by the auth service, the login view model and the register view
     * model.
     */
    private val analytics = CompositeAnalytics(FirebaseTracker(app), IxleraTracker(AuthConfig(app)))
    /**
     * The auth API client adds only the basic-auth interceptor. It has no device or access-token
     * headers.
     */
    private val authService = AuthServiceImpl(
        res,
        Retrofit.Builder()
            .baseUrl(res.getString(R.string.AUTH_API_BASE_URL))
            .client(NetworkModule.newClientBuilder(res).addInterceptor(basicAuth).build())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build()
            .create(AuthApiService::class.java),
        analytics,
    )
    /**
     * Application interceptors run in the order they are added: basic auth, then the device
     * header, then AuthInterceptor, which reads TokenStorage on each request.
     */
    private val authClient = NetworkModule.newClientBuilder(res)
        .addInterceptor(basicAuth)
        .addInterceptor(DeviceHeaderInterceptor(res.getString(R.string.device_environment_id)))
        .addInterceptor(AuthInterceptor(TokenStorage(app)))
        .build()

    /** The requests as they leave the case-14 client. */
    private val sent = mutableListOf<Request>()
    /**
     * A network interceptor runs after all the application interceptors, so sent records each
     * request with its final headers. The list is never cleared, so tests read sent.last().
     */
    private val userService = UserService2(
        Retrofit.Builder()
            .baseUrl(res.getString(R.string.USER_API_BASE_URL))
            .client(authClient.newBuilder().addNetworkInterceptor { sent += it.request(); it.proceed(it.request()) }.build())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(UserResponseAdapter()).build()))
            .build()
            .create(UserApi::class.java),
        tracker.UserDataMapper(),
    )
    /**
     * Returns a new SessionManager on each call, so two calls do not share any state held inside a
     * manager.
     */
    private fun sessionManager() = SessionManager(RefreshTokenUseCase(authService), AccessTokenUseCase(authService), TokenStorage(app))
    private val loginViewModel = LoginViewModel(LoginUseCase(authService), res, TokenStorage(app), analytics)

    /**
     * Callbacks from the session manager run on this IO scope. It is cancelled after each test so
     * that no work outlives the test.
     */
    private val io = CoroutineScope(Dispatchers.IO)
    @After
    fun tearDown() = io.cancel()

    /**
     * A getter, so each read asks the holder for the app's DataStore.
     */
    private val store get() = DataStorage.holder.getDataStore(app)

    @Before
    fun setUp() {
        // Every test needs the stub server for the auth and user APIs.
        StubServer.ensureStarted()
        // As App.onCreate does (the App class is not in the build): analytics reach the Ixlera SDK.
        if (!ixleraStarted) {
            // The SDK is built only once per sandbox. Building it again is skipped through the
            // flag.
            Ixlera.Builder.with(app, res.getString(R.string.ixlera_client_api_key), res.getString(R.string.app_name))
                .baseUrl(res.getString(R.string.ixlera_base_url))
                .build()
            ixleraStarted = true
        }
        // The store is one per process: start each test logged out.
        runBlocking { TokenStorage(app).apply { saveValue(TokenStorage.accessTokenKey, " "); saveValue(TokenStorage.refreshTokenKey, " ") } }
    }

    /**
     * A missing key reads as "" and the value is trimmed, so the single space that setUp stores
     * reads back as "".
     */
    private fun stored(key: Preferences.Key<String>) = runBlocking { store.data.first()[key].orEmpty().trim() }

    private fun storeTokensOf(email: String) = runBlocking {
        // The cast throws ClassCastException if the stub server refuses the login, so a failed
        // login stops the test here.
        val tokens = (authService.login(email, "secret123") as Either.Right).value
        TokenStorage(app).saveValue(TokenStorage.accessTokenKey, tokens.accessToken)
        TokenStorage(app).saveValue(TokenStorage.refreshTokenKey, tokens.refreshToken)
        tokens
    }

    /** Runs the main looper until [done] or 5 s. */
    private fun runUntil(done: () -> Boolean) {
        // The 5 s limit is measured in wall-clock time.
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            // Each round runs 10 ms of looper time and sleeps 10 ms of real time. Work on IO
            // threads can then finish and post back to the main looper.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        // Fails with "timed out" if done() is still false after 5 s.
        assertTrue("timed out", done())
    }

    private fun login(email: String, password: String) {
        // The fields are set the same way the screen's input does, before callLogin reads them.
        loginViewModel.uiState.value = LoginScreenState.EMPTY.copy(inputLogin = email, inputPassword = password)
        // callLogin runs in the view model's own scope and is handed the launched coroutine's
        // scope.
        val job = loginViewModel.viewModelScope.launch { loginViewModel.callLogin(this) }
        runUntil { job.isCompleted }
    }

    /**
     * start hands the deferred to a callback API. runBlocking waits for it to complete.
     */
    private fun <T> await(start: (CompletableDeferred<T>) -> Unit): T = runBlocking {
        val result = CompletableDeferred<T>()
        start(result)
        // Throws TimeoutCancellationException if no callback completes the deferred within 5 s.
        withTimeout(5_000) { result.await() }
    }

    /** The start-up check (SplashViewModel), with a session manager as new as the app's. */
    private fun isLogged() = await<Boolean> { done -> sessionManager().isLogged({ done.complete(it) }, io) }

    /**
     * JUnit creates a new instance for each test, so the flag is kept in the companion to last
     * across tests.
     */
    private companion object {
        /** Per sandbox, as the SDK's own once-only flag. */
        var ixleraStarted = false
    }

    @Test
    fun loginWithATestAccountStoresBothTokensAndCompletes() {
        login("test@example.com", "secret123")
        // Login can finish after its job completes, so the test also waits for the state flag.
        runUntil { loginViewModel.uiState.value.loginActionCompleted }

        // What AuthInterceptor reads is a token the auth server accepts; the refresh token is beside it.
        val access = runBlocking { TokenStorage(app).createFlow().first() }
        assertTrue(stored(TokenStorage.refreshTokenKey).isNotEmpty())
        // The stored access token is checked against the auth server, not only for being present.
        assertTrue(runBlocking { authService.checkAccessToken(access) } is Either.Right)
    }

    @Test
    fun wrongPasswordShowsTheInvalidCredentialsTextAndStoresNothing() {
        login("test@example.com", "wrong-password")

        val state = loginViewModel.uiState.value
        // The invalid-credentials text appears under the password field.
        assertEquals(res.getString(R.string.auth_invalid_credentials), state.passwordErrorText)
        assertFalse(state.isLoading)
        assertFalse(state.loginActionCompleted)
        // "" here means the blank tokens from setUp were not replaced, since stored() trims them
        // to empty.
        assertEquals("", stored(TokenStorage.accessTokenKey))
        assertEquals("", stored(TokenStorage.refreshTokenKey))
    }

    @Test
    fun sessionCheckRefreshesAStoredRefreshTokenAndWithoutOneReportsLoggedOut() {
        // With only the blank tokens from setUp stored, the check reports logged out.
        assertFalse(isLogged())

        storeTokensOf("free@example.com")
        // With real tokens stored, the check reports logged in.
        assertTrue(isLogged())
        val access = stored(TokenStorage.accessTokenKey)
        // The access token stored after the check is accepted by the auth server.
        assertTrue(runBlocking { authService.checkAccessToken(access) } is Either.Right)
    }

    @Test
    fun aSessionCheckDuringAnotherOnesRefreshIsAnsweredToo() {
        storeTokensOf("free@example.com")
        // The start-up checks of MainActivity and the splash screen share one session manager.
        val manager = sessionManager()
        // Both checks start on the same manager before either can answer. The deferred completes
        // only when the second answer arrives.
        val answers = await<List<Boolean>> { done ->
            val got = java.util.Collections.synchronizedList(mutableListOf<Boolean>())
            // Answers may arrive on different IO threads, so the list is synchronized.
            repeat(2) { manager.isLogged({ got += it; if (got.size == 2) done.complete(got.toList()) }, io) }
        }
        // Neither check is dropped while the other one is refreshing. Both answer true.
        assertEquals(listOf(true, true), answers)
    }

    @Test
    fun logoutClearsBothTokens() {
        storeTokensOf("test@example.com")
        // Waits for logout's completion callback before reading the store.
        await<Unit> { done -> sessionManager().logout(io) { done.complete(Unit) } }

        assertEquals("", stored(TokenStorage.accessTokenKey))
        assertEquals("", stored(TokenStorage.refreshTokenKey))
    }

    @Test
    fun userApiCallsCarryBasicAuthDeviceAndAccessTokenHeaders() {
        // With the blank tokens from setUp, the request carries no Access-Token header.
        runBlocking { UserByEmailUseCase(userService).run(UserByEmailUseCase.Params("test@example.com")) }
        assertNull(sent.last().header("Access-Token"))

        val tokens = storeTokensOf("test@example.com")
        runBlocking { UserByEmailUseCase(userService).run(UserByEmailUseCase.Params("test@example.com")) }
        val request = sent.last()
        // The header is the basic-auth credentials encoded as base64 after the word "Basic".
        assertEquals("Basic " + "stream-app:stream-app-secret".encodeUtf8().base64(), request.header("Authorization"))
        // The device header interceptor adds device as a query parameter, not as a header.
        assertEquals("android", request.url.queryParameter("device"))
        // The access token saved by storeTokensOf is sent with a Bearer prefix.
        assertEquals("Bearer ${tokens.accessToken}", request.header("Access-Token"))
    }

    @Test
    fun registerPutsServerValidationErrorsUnderTheirFieldsAndAcceptsAGoodForm() {
        val register = UserUpdateUseCase(userService)
        // Bad e-mail and mismatched repeat password.
        val bad = runBlocking { register.run(RegistrationForm("not-an-email", "secret123", "secret124", true, false)) }
        // Server validation errors come back as a ValidationFailure with one text per form field.
        val errors = ((bad as Either.Left).value as ValidationFailure).validationError
        assertEquals("This is not a valid e-mail address", errors.loginErrorText)
        // A valid password gets no error text, even though the repeat field has one.
        assertNull(errors.passErrorText)
        assertEquals("The passwords differ", errors.passRepeatErrorText)

        // nanoTime makes a new address for each run, so the registration does not reuse an address
        // used before.
        val email = "new${System.nanoTime()}@example.com"
        val good = runBlocking { register.run(RegistrationForm(email, "secret123", "secret123", true, true)) }
        assertEquals(Either.Right(Unit), good)
    }

    @Test
    fun resetPasswordOfAKnownEmailSucceedsAndAMalformedOneGivesTheInlineError() {
        val reset = UserByEmailUseCase(userService)
        // Reset on a known address returns Right(Unit).
        assertEquals(Either.Right(Unit), runBlocking { reset.run(UserByEmailUseCase.Params("free@example.com")) })

        val failure = runBlocking { reset.run(UserByEmailUseCase.Params("free-at-example")) }
        // A malformed address comes back as a ConnectionError whose description holds the inline
        // message.
        val error = (failure as Either.Left).value as RegisterResult.ConnectionError
        assertEquals("This is not a valid e-mail address", error.description)
    }

    @Test
    fun registeringWithTheUserServerUnreachableShowsTheNoConnectionStatus() {
        // Uses the same authClient as the other tests but a base URL on which the user server is
        // not reachable.
        val offline = UserService2(
            Retrofit.Builder()
                .baseUrl("http://127.0.0.1:9/")
                .client(authClient)
                .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(UserResponseAdapter()).build()))
                .build()
                .create(UserApi::class.java),
            tracker.UserDataMapper(),
        )
        val viewModel = RegisterViewModel(UserUpdateUseCase(offline), analytics)
        // Starts registration through the same coroutine helper that the register screen calls.
        viewModel.viewModelScope.callRegisterCoroutine(viewModel)
        runUntil { viewModel.screenState.value is RegisterUiState.RegisterResult }
        val status = (viewModel.screenState.value as RegisterUiState.RegisterResult).statusScreenUiModel
        // The result screen shows the no-connection title.
        assertEquals(R.string.status_no_connection_title, status.title)
    }
}
