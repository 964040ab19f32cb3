/*
 * Builds and holds the app's object graph, creating each object lazily the first time it is asked
 * for. The constructor stores six module instances and fills every provider field with a
 * SwitchingProvider that carries this component and an integer id. Most are wrapped in
 * DoubleCheck, so that object is built once and then shared. SwitchingProvider.get() switches on
 * the id to build the object and pulls its dependencies through the component's other provider
 * fields, so creation follows the dependency chain rather than constructor order. Screens get
 * their fields from the inject methods, mostly a single ViewModelFactory (id 9) that maps
 * view-model classes to their unscoped providers. Network objects chain from interceptors to
 * OkHttp clients, then Retrofit instances, API interfaces, repositories and view models.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.compose.ui.platform.PlatformModule;
import androidx.room.Room;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.EnumJsonAdapter;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import app.analytics2.CompositeAnalytics;
import api.ApiModule;
import app.auth2.AccessTokenUseCase;
import app.auth2.LoginUseCase;
import app.auth2.RefreshTokenUseCase;
import app.auth2.UserByEmailUseCase;
import app.auth2.UserUpdateUseCase;
import app.epg.mapper.PrivateCtorBase;
import app.epg.mapper.BlockType;
import app.epg.mapper.OccurrenceType;
import app.epg.mapper.DefaultInstance;
import config.AuthConfig;
import app.storage.MessageSource;
import app.storage.ConversationSource;
import database.DatabaseModule;
import download.DownloadTracker;
import app.viewmodel.ViewModelFactory;
import app.favorites.usecase.FavoriteCheckAction;
import app.favorites.usecase.FavoriteToggleAction;
import app.favorites.usecase.FavoritesFlowAction;
import app.network.AuthInterceptor;
import app.network.BasicAuthInterceptor;
import app.network.DeviceHeaderInterceptor;
import login.LoginViewModel;
import modules.NetworkModule;
import modules.StorageModule;
import app.tabs.OccurrenceTabPagingSource;
import app.tabs.PeopleTabPagingSource;
import app.tabs.SeasonsPagingSource;
import parental.ParentalViewModel;
import player.analytics.CompositeAnalyticsListener;
import app.profile.ProfileViewModel;
import promo.PromoViewModel;
import repository.FavoriteRepository;
import repository.OccurrenceRepository;
import repository.PeopleRepository;
import repository.ProgramDetailsDataSource;
import repository.ScheduleDataSource;
import repository.SearchHistoryRepository;
import repository.SearchRepository;
import repository.StationsDataSource;
import repository.StreamDataRepository;
import repository.FavouriteRepositoryImpl;
import repositoryimpl.OccurrenceRepositoryImpl;
import repository.DefaultDetailsPeopleRepository;
import repositoryimpl.ProgramDetailsDataSourceImpl;
import repository.DefaultBlocksRepository;
import repository.SearchHintRepositoryImpl;
import repository.SearchRepositoryImpl;
import repositoryimpl.StationsDataSourceImpl;
import repository.DefaultStreamDataRepository;
import account.GetByEmailInteractor;
import account.GetByLoginInteractor;
import account.GetStatusInteractor;
import account.GetUserInteractor;
import searchhint.SearchByPersonRepository;
import searchhint.SearchByQueryRepository;
import ui.search.result.SearchHintTabsResultFactory;
import ui.search.result.SearchResultDependencies;
import data.remote.RemoteApi;
import service.AuthApiService;
import data.remote.AuthService;
import service.AuthServiceImpl;
import data.remote.StreamApi;
import data.remote.UserApi;
import data.remote.UserService;
import data.remote.UserService2;
import session.SessionManager;
import app.settings.SettingsRepository;
import app.settings.SharedPreferencesSettings;
import app.analytics3.GemiusAudienceAnalytics;
import analytics.api.AnalyticsSink;
import tab.TabListType;
import tab.TabSectionType;
import app.data.TokenStorage;
import app.data.ValueFlowProvider;
import app.analytics.VideoAnalyticsTracker;
import tracker.UserDataMapper;
import app.analytics4.FirebaseTracker;
import app.analytics4.IxleraTracker;
import app.stream.GetFavourites;
import app.stream.GetFavouriteOccurrences;
import app.stream.GetOccurrences;
import app.stream.GetProgramDetail;
import app.stream.GetProgramTvStations;
import app.stream.GetPromoted;
import app.stream.StreamLoader;
import connection.ConnectionReceiver;

import app.display.ActivityInjector;
import app.ui.livevideo.LiveVideoFragmentInjector;
import app.favourites.FavouritesFragmentInjector;
import pl.zalsavan.stream.presentation.ui.profile.favorites.FavouritesFragment;
import pl.zalsavan.stream.presentation.ui.live.video.LiveVideoFragment;
import app.cylerel.CyleRelFragmentInjector;
import app.livetv.LiveTvFragmentInjector;
import app.ui.dialog.VideoDetailFragmentInjector;
import base.SettingsFragmentInjector;
import pushsettings.SettingsPushFragmentInjector;
import qualitysettings.SettingsStreamQualityFragmentInjector;
import pl.zalsavan.stream.presentation.ui.settings.push.SettingsPushFragment;
import pl.zalsavan.stream.presentation.ui.settings.quality.SettingsStreamQualityFragment;
import settings.PushStatusProvider;
import cards.CuMainFragmentInjector;
import login.LoginFragmentInjector;
import promo.PromoFragmentInjector;
import resetpass.ResetPassFragmentInjector;
import screen.RegisterFragmentInjector;
import session.ExternalLinkOpener;
import splashsupport.SplashFragmentInjector;
import ui.search.MainSearchFragmentInjector;
import userprofile.ProfileFragmentInjector;

import pl.zalsavan.stream.R;
import pl.zalsavan.stream.data.db.StreamDatabase;
import pl.zalsavan.stream.data.model.DriverBlock;
import pl.zalsavan.stream.data.model.OccurrencesBlock;
import pl.zalsavan.stream.data.service.UserResponseAdapter;
import pl.zalsavan.stream.presentation.ui.auth.register.RegisterViewModel;
import pl.zalsavan.stream.presentation.ui.auth.resetpassword.ResetPassViewModel;
import pl.zalsavan.stream.presentation.ui.cu.CyleRelViewModel;
import pl.zalsavan.stream.presentation.ui.cumain.CuMainViewModel;
import pl.zalsavan.stream.presentation.ui.live.LiveTvViewModel;
import pl.zalsavan.stream.presentation.ui.live.video.LiveVideoPlaybackViewModel;
import pl.zalsavan.stream.presentation.ui.search.SearchViewModel;
import pl.zalsavan.stream.presentation.ui.splash.SplashViewModel;
import pl.zalsavan.stream.presentation.ui.splash.SplashFragment;
import pl.zalsavan.stream.presentation.ui.MainActivity;
import pl.zalsavan.stream.presentation.ui.auth.login.LoginFragment;
import pl.zalsavan.stream.presentation.ui.auth.register.RegisterFragment;
import pl.zalsavan.stream.presentation.ui.auth.resetpassword.ResetPassFragment;
import pl.zalsavan.stream.presentation.ui.cu.CyleRelFragment;
import pl.zalsavan.stream.presentation.ui.cumain.CuMainFragment;
import pl.zalsavan.stream.presentation.ui.live.LiveTvFragment;
import pl.zalsavan.stream.presentation.ui.profile.ProfileFragment;
import pl.zalsavan.stream.presentation.ui.promo.PromoFragment;
import pl.zalsavan.stream.presentation.ui.search.MainSearchFragment;
import pl.zalsavan.stream.presentation.ui.settings.main.SettingsFragment;
import pl.zalsavan.stream.presentation.ui.video.VideoDetailFragment;
import pl.zalsavan.stream.presentation.components.bottom_navigation.NavigationViewModel;
import pl.zalsavan.stream.presentation.ui.profile.favorites.FavouriteViewModel;
import viewmodel.SettingsViewModel;
import pl.zalsavan.stream.presentation.ui.video.VideoDetailViewModel;

public final class AppComponent extends AppComponentBase implements ActivityInjector, SplashFragmentInjector,
        LoginFragmentInjector, RegisterFragmentInjector, ResetPassFragmentInjector, LiveTvFragmentInjector, CuMainFragmentInjector,
        PromoFragmentInjector, MainSearchFragmentInjector, CyleRelFragmentInjector, VideoDetailFragmentInjector,
        ProfileFragmentInjector, SettingsFragmentInjector, LiveVideoFragmentInjector, FavouritesFragmentInjector,
        SettingsPushFragmentInjector, SettingsStreamQualityFragmentInjector {

    /**
     * Field initializers run before the constructor body, so this is set before any provider
     * exists. builder() reads it to hand this same graph to each new ComponentBuilder.
     */
    public final AppComponent component = this;

    /**
     * Source of the Application and Context that many cases read through the static
     * ApplicationContextModule factories.
     */
    public final ApplicationContextModule applicationContextModule;

    public final PlatformModule platformModule;

    public final StorageModule storageModule;

    public final NetworkModule networkModule;

    public final ApiModule apiModule;

    public final DatabaseModule databaseModule;

    /**
     * Holds the ConnectionReceiver singleton built in case 0. MainActivity and the playback view
     * model (case 31) receive this same instance.
     */
    public Provider<ConnectionReceiver> appViewModel;

    /**
     * One BasicAuthInterceptor, built from two string resources in case 5, is added to all three
     * OkHttp clients (ids 4, 14 and 35).
     */
    public Provider<BasicAuthInterceptor> basicAuthInterceptor;

    /**
     * Client used only by the auth API service (id 3). It carries the basic-auth interceptor and
     * nothing else added here.
     */
    public Provider<OkHttpClient> okHttpClient;

    public Provider<AuthApiService> authApiService;

    public Provider<IxleraTracker> ixleraTracker;

    /**
     * CompositeAnalytics from case 6. Most view models, the session-related objects and every
     * ExternalLinkOpener receive this one instance.
     */
    public Provider<CompositeAnalytics> analyticsDispatcher;

    public Provider<AuthService> authService;

    /**
     * Built in case 1 from two token use cases that share the singleton authService.
     */
    public Provider<SessionManager> sessionManager;

    /**
     * Singleton built in case 8. It is injected directly into several screens and is wrapped by
     * analyticsReporter() for view models.
     */
    public Provider<AnalyticsSink> analyticsSink;

    /**
     * Built from the device_environment_id string resource. Only the authenticated client (id 14)
     * adds it.
     */
    public Provider<DeviceHeaderInterceptor> identificationInterceptor;

    /**
     * Singleton from case 17, read only by the AuthInterceptor in case 16.
     */
    public Provider<ValueFlowProvider> tokenStorage;

    public Provider<AuthInterceptor> authInterceptor;

    /**
     * The client with basic-auth, device and access-token interceptors. The main Retrofit (13),
     * StreamApi (19) and UserApi (40) all share it.
     */
    public Provider<OkHttpClient> authOkHttpClient;

    /**
     * One Moshi instance with the custom adapters from case 18, shared by ids 13, 19 and 40. The
     * auth API (id 3) builds its own plain Moshi instead.
     */
    public Provider<Moshi> moshi;

    /**
     * Retrofit bound to API_BASE_URL. Only case 12 creates an interface from it.
     */
    public Provider<Retrofit> retrofit;

    /**
     * RemoteApi from case 12. It is the shared backend for most repositories and data sources (ids
     * 11, 21, 22, 23, 28, 30, 44 and 46).
     */
    public Provider<RemoteApi> apiService;

    public Provider<StreamApi> tokenizerApiService;

    public Provider<StreamDataRepository> videoRepository;

    /**
     * This and the other SwitchingProvider-typed fields are not wrapped in DoubleCheck. Each get()
     * builds a new view model, and these unscoped providers are what case 9 puts into the factory
     * map.
     */
    public SwitchingProvider<VideoDetailViewModel> videoViewModelProvider;

    public Provider<ProgramDetailsDataSource> programDetailsDataSource;

    public Provider<PeopleRepository> peopleRepository;

    public Provider<OccurrenceRepository> occurrenceRepository;

    /**
     * Room database singleton. Both DAOs (ids 25 and 45) are taken from this one instance.
     */
    public Provider<StreamDatabase> streamDatabase;

    public Provider<MessageSource> favouriteDao;

    public Provider<FavoriteRepository> favoriteRepository;

    public SwitchingProvider<CyleRelViewModel> cyleRelViewModelProvider;

    public Provider<ScheduleDataSource> scheduleDataSource;

    public SwitchingProvider<CuMainViewModel> cuMainViewModelProvider;

    public Provider<StationsDataSource> stationsDataSource;

    public SwitchingProvider<LiveTvViewModel> liveTvViewModelProvider;

    /**
     * EncryptedSharedPreferences from case 33. Its only reader here is SharedPreferencesSettings
     * (id 32).
     */
    public Provider<SharedPreferences> sharedPreferencesProvider;

    public Provider<SettingsRepository> settingsRepository;

    /**
     * Singleton built from the Application in case 34. LiveTvFragment and the playback view
     * model's analytics listener receive the same instance.
     */
    public Provider<DownloadTracker> downloadTracker;

    /**
     * Client from case 35, passed only to LiveVideoPlaybackViewModel.
     */
    public Provider<OkHttpClient> plainOkHttpClient;

    public SwitchingProvider<LiveVideoPlaybackViewModel> livePlaybackViewModelProvider;

    public SwitchingProvider<ParentalViewModel> parentalViewModelProvider;

    public SwitchingProvider<LoginViewModel> loginViewModelProvider;

    public Provider<UserApi> userApiService;

    public Provider<UserService> userService;

    public SwitchingProvider<RegisterViewModel> registerViewModelProvider;

    public SwitchingProvider<ResetPassViewModel> resetPasswordViewModelProvider;

    public SwitchingProvider<PromoViewModel> promoViewModelProvider;

    public Provider<ConversationSource> searchDao;

    public Provider<SearchRepository> searchRepository;

    public Provider<SearchHistoryRepository> searchHistoryRepository;

    public SwitchingProvider<SearchViewModel> searchViewModelProvider;

    public SwitchingProvider<SplashViewModel> splashViewModelProvider;

    public SwitchingProvider<ProfileViewModel> profileViewModelProvider;

    public SwitchingProvider<NavigationViewModel> navigationViewModelProvider;

    public SwitchingProvider<SettingsViewModel> settingsViewModelProvider;

    public SwitchingProvider<FavouriteViewModel> favouriteViewModelProvider;

    /**
     * Created last in the constructor, but that order does not matter: like every field here, it
     * resolves nothing until get() is called.
     */
    public Provider<ViewModelFactory> viewModelFactory;

    /**
     * No get() runs during construction, so a provider may be assigned before the ones it depends
     * on. For example, authApiService (id 3) is assigned after okHttpClient (id 4), while
     * sessionManager (id 1) comes after authService (id 2). Every field must still be set before
     * the first get(), because SwitchingProvider reads the fields only at that point.
     */
    public AppComponent(StorageModule storageModuleParam, ApplicationContextModule applicationContextModuleParam,
            DatabaseModule databaseModuleParam, NetworkModule networkModuleParam,
            ApiModule apiModuleParam, PlatformModule platformModuleParam) {
        this.applicationContextModule = applicationContextModuleParam;
        this.platformModule = platformModuleParam;
        this.storageModule = storageModuleParam;
        this.networkModule = networkModuleParam;
        this.apiModule = apiModuleParam;
        this.databaseModule = databaseModuleParam;
        // DoubleCheck.provider memoizes the first get() result, with locking so concurrent first
        // calls still yield one instance. The ids do not follow the field order.
        this.appViewModel = DoubleCheck.provider(new SwitchingProvider<>(this, 0));
        this.basicAuthInterceptor = DoubleCheck.provider(new SwitchingProvider<>(this, 5));
        this.okHttpClient = DoubleCheck.provider(new SwitchingProvider<>(this, 4));
        this.authApiService = DoubleCheck.provider(new SwitchingProvider<>(this, 3));
        this.ixleraTracker = DoubleCheck.provider(new SwitchingProvider<>(this, 7));
        this.analyticsDispatcher = DoubleCheck.provider(new SwitchingProvider<>(this, 6));
        this.authService = DoubleCheck.provider(new SwitchingProvider<>(this, 2));
        this.sessionManager = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
        this.analyticsSink = DoubleCheck.provider(new SwitchingProvider<>(this, 8));
        this.identificationInterceptor = DoubleCheck.provider(new SwitchingProvider<>(this, 15));
        this.tokenStorage = DoubleCheck.provider(new SwitchingProvider<>(this, 17));
        this.authInterceptor = DoubleCheck.provider(new SwitchingProvider<>(this, 16));
        this.authOkHttpClient = DoubleCheck.provider(new SwitchingProvider<>(this, 14));
        this.moshi = DoubleCheck.provider(new SwitchingProvider<>(this, 18));
        this.retrofit = DoubleCheck.provider(new SwitchingProvider<>(this, 13));
        this.apiService = DoubleCheck.provider(new SwitchingProvider<>(this, 12));
        this.tokenizerApiService = DoubleCheck.provider(new SwitchingProvider<>(this, 19));
        this.videoRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 11));
        // Plain assignment without DoubleCheck. This makes the provider unscoped, so every request
        // yields a fresh VideoDetailViewModel.
        this.videoViewModelProvider = new SwitchingProvider<>(this, 10);
        this.programDetailsDataSource = DoubleCheck.provider(new SwitchingProvider<>(this, 21));
        this.peopleRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 22));
        this.occurrenceRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 23));
        this.streamDatabase = DoubleCheck.provider(new SwitchingProvider<>(this, 26));
        this.favouriteDao = DoubleCheck.provider(new SwitchingProvider<>(this, 25));
        this.favoriteRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 24));
        this.cyleRelViewModelProvider = new SwitchingProvider<>(this, 20);
        this.scheduleDataSource = DoubleCheck.provider(new SwitchingProvider<>(this, 28));
        this.cuMainViewModelProvider = new SwitchingProvider<>(this, 27);
        this.stationsDataSource = DoubleCheck.provider(new SwitchingProvider<>(this, 30));
        this.liveTvViewModelProvider = new SwitchingProvider<>(this, 29);
        this.sharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 33));
        this.settingsRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 32));
        this.downloadTracker = DoubleCheck.provider(new SwitchingProvider<>(this, 34));
        this.plainOkHttpClient = DoubleCheck.provider(new SwitchingProvider<>(this, 35));
        this.livePlaybackViewModelProvider = new SwitchingProvider<>(this, 31);
        this.parentalViewModelProvider = new SwitchingProvider<>(this, 36);
        this.loginViewModelProvider = new SwitchingProvider<>(this, 37);
        this.userApiService = DoubleCheck.provider(new SwitchingProvider<>(this, 40));
        this.userService = DoubleCheck.provider(new SwitchingProvider<>(this, 39));
        this.registerViewModelProvider = new SwitchingProvider<>(this, 38);
        this.resetPasswordViewModelProvider = new SwitchingProvider<>(this, 41);
        this.promoViewModelProvider = new SwitchingProvider<>(this, 42);
        this.searchDao = DoubleCheck.provider(new SwitchingProvider<>(this, 45));
        this.searchRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 44));
        this.searchHistoryRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 46));
        this.searchViewModelProvider = new SwitchingProvider<>(this, 43);
        this.splashViewModelProvider = new SwitchingProvider<>(this, 47);
        this.profileViewModelProvider = new SwitchingProvider<>(this, 48);
        this.navigationViewModelProvider = new SwitchingProvider<>(this, 49);
        this.settingsViewModelProvider = new SwitchingProvider<>(this, 50);
        this.favouriteViewModelProvider = new SwitchingProvider<>(this, 51);
        // The factory is scoped, but the map it holds contains the unscoped view-model providers
        // assigned above.
        this.viewModelFactory = DoubleCheck.provider(new SwitchingProvider<>(this, 9));
    }

    /**
     * Each call wraps the singleton favoriteRepository in a new action object. A view model built
     * in cases 20, 27, 29, 42, 43 or 51 therefore gets its own three action instances over one
     * shared repository.
     */
    public static FavoriteToggleAction favoriteToggleAction(AppComponent component) {
        return new FavoriteToggleAction(component.favoriteRepository.get());
    }

    public static FavoriteCheckAction favoriteCheckAction(AppComponent component) {
        return new FavoriteCheckAction(component.favoriteRepository.get());
    }

    public static FavoritesFlowAction favoritesFlowAction(AppComponent component) {
        return new FavoritesFlowAction(component.favoriteRepository.get());
    }

    /**
     * Wraps the singleton analyticsSink. It is a different class from
     * player.analytics.VideoAnalyticsTracker in case 31, which wraps analyticsDispatcher instead.
     */
    public static VideoAnalyticsTracker analyticsReporter(AppComponent component) {
        return new VideoAnalyticsTracker(component.analyticsSink.get());
    }

    /**
     * Empty: the constructor already wired every provider, and objects are built only when first
     * requested.
     */
    @Override
    public final void init() {
    }

    @Override
    public final ImmutableSet<Boolean> getFlags() {
        // Returns an empty immutable set, so callers iterating the flags see no entries.
        return ImmutableSet.of();
    }

    @Override
    public final ComponentBuilder builder() {
        // Each call returns a new ComponentBuilder, but every one of them wraps this same
        // component.
        return new ComponentBuilder(component);
    }

    @Override
    public final ViewModelFactory viewModelFactory() {
        // DoubleCheck returns the same factory on every call, so all screens share one
        // ViewModelFactory.
        return viewModelFactory.get();
    }

    /**
     * The activity's members: the scoped session manager, connectivity receiver (case 0) and
     * analytics.
     */
    @Override
    public void inject(MainActivity mainActivity) {
        // All four values are singletons, so the activity shares them with the rest of the graph.
        mainActivity.sessionManager = sessionManager.get();
        mainActivity.connectionReceiver = appViewModel.get();
        mainActivity.analyticsDispatcher = analyticsDispatcher.get();
        mainActivity.audienceAnalytics = analyticsSink.get();
    }

    @Override
    public void injectSplashFragment(SplashFragment splashFragment) {
        splashFragment.viewModelFactory = viewModelFactory.get();
        // The ExternalLinkOpener is built fresh for each injection. requireActivity() throws
        // IllegalStateException if the fragment is not yet attached, so this inject must run after
        // attachment. The same holds for every inject method that builds an ExternalLinkOpener.
        splashFragment.systemNavigator = new ExternalLinkOpener(splashFragment.requireActivity(), analyticsDispatcher.get());
    }

    @Override
    public void injectLoginFragment(LoginFragment fragment) {
        fragment.viewModelFactory = viewModelFactory.get();
    }

    @Override
    public void injectRegisterFragment(RegisterFragment registerFragment) {
        registerFragment.viewModelFactory = viewModelFactory.get();
        registerFragment.systemNavigator = new ExternalLinkOpener(registerFragment.requireActivity(), analyticsDispatcher.get());
    }

    @Override
    public void injectResetPassFragment(ResetPassFragment fragment) {
        fragment.viewModelFactory = viewModelFactory.get();
    }

    @Override
    public void injectLiveTvFragment(LiveTvFragment liveTvFragment) {
        liveTvFragment.viewModelFactory = viewModelFactory.get();
        // Assigns the singleton DownloadTracker (id 34) to the fragment's field of that name.
        liveTvFragment.gemiusPlayerAnalytics = downloadTracker.get();
    }

    @Override
    public void injectCuMainFragment(CuMainFragment fragment) {
        fragment.viewModelFactory = viewModelFactory.get();
    }

    @Override
    public void injectPromoFragment(PromoFragment fragment) {
        fragment.viewModelFactory = viewModelFactory.get();
    }

    @Override
    public void injectMainSearchFragment(MainSearchFragment mainSearchFragment) {
        mainSearchFragment.viewModelFactory = viewModelFactory.get();
        // The singleton from case 8, also given to MainActivity, CyleRelFragment and
        // ProfileFragment.
        mainSearchFragment.tracker = analyticsSink.get();
    }

    @Override
    public void injectCyleRelFragment(CyleRelFragment fragment) {
        fragment.viewModelFactory = viewModelFactory.get();
        fragment.audienceAnalytics = analyticsSink.get();
    }

    /** FavouritesFragment has no injected fields; its view model comes through its base's Hilt factory. */
    @Override
    public void injectFavouritesFragment(FavouritesFragment fragment) {
    }

    @Override
    public void inject(LiveVideoFragment fragment) {
        fragment.viewModelFactory = viewModelFactory.get();
        // AdsController is created with new on every injection and is not taken from the graph.
        fragment.adsController = new ads.AdsController();
        fragment.systemNavigator = new ExternalLinkOpener(fragment.requireActivity(), analyticsDispatcher.get());
    }

    @Override
    public void injectFragment(VideoDetailFragment fragment) {
        fragment.viewModelFactory = viewModelFactory.get();
        fragment.systemNavigator = new ExternalLinkOpener(fragment.requireActivity(), analyticsDispatcher.get());
    }

    @Override
    public void injectProfileFragment(ProfileFragment fragment) {
        // The three assignments are independent of each other. Only the ExternalLinkOpener depends
        // on the fragment being attached.
        fragment.audienceAnalytics = analyticsSink.get();
        fragment.viewModelFactory = viewModelFactory.get();
        fragment.systemNavigator = new ExternalLinkOpener(fragment.requireActivity(), analyticsDispatcher.get());
    }

    @Override
    public void injectSettingsFragment(SettingsFragment fragment) {
        fragment.viewModelFactory = viewModelFactory.get();
    }

    @Override
    public void injectSettingsPushFragment(SettingsPushFragment fragment) {
        fragment.viewModelFactory = viewModelFactory.get();
    }

    @Override
    public void injectSettingsStreamQualityFragment(SettingsStreamQualityFragment fragment) {
        fragment.viewModelFactory = viewModelFactory.get();
    }

    /**
     * Resolves the application Context on every call and does not cache Resources.
     * checkNotNullFromProvides throws NullPointerException if provideContext returns null, which
     * fails every case that calls this method.
     */
    public final Resources getResources() {
        Context context = Preconditions.checkNotNullFromProvides(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        return context.getResources();
    }

    /**
     * One class serves every binding; the id alone selects which case in get() runs. It is
     * unscoped on its own, and DoubleCheck wrapping in the constructor is what makes a binding a
     * singleton.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {

        public final AppComponent component;

        /**
         * Must match a case from 0 to 51, or get() throws AssertionError carrying this id.
         */
        public final int id;

        public SwitchingProvider(AppComponent component, int id) {
            this.component = component;
            this.id = id;
        }

        /**
         * The unchecked casts rely on each id being assigned only to a field whose type matches
         * what its case builds. A mismatch surfaces as a ClassCastException at the caller.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public final T get() {
            try {
                AppComponent component = this.component;
                int id = this.id;

                // Each case builds a new object on every call. Dependencies come through the
                // component's provider fields, so scoped ones are shared rather than rebuilt.
                switch (id) {

                    // Needs only the Application. It is scoped through the appViewModel field.
                    case 0: return (T) new ConnectionReceiver(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule));

                    // Both use cases wrap the same singleton authService. The TokenStorage passed
                    // here is a new instance built from the Application, not the one held by the
                    // tokenStorage provider.
                    case 1: return (T) new SessionManager(new RefreshTokenUseCase(component.authService.get()), new AccessTokenUseCase(component.authService.get()), new TokenStorage(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)));

                    // Resolves authApiService first, which in turn builds okHttpClient (4) and
                    // basicAuthInterceptor (5) on first use, then the analytics composite (6 and
                    // 7).
                    case 2: return (T) new AuthServiceImpl(component.getResources(), component.authApiService.get(), component.analyticsDispatcher.get());

                    // Uses AUTH_API_BASE_URL and a fresh Moshi with no custom adapters. The user
                    // and block adapters from case 18 therefore do not apply to AuthApiService.
                    case 3: {
                        Resources resources = component.getResources();
                        OkHttpClient okHttpClient = component.okHttpClient.get();
                        return (T) new Retrofit.Builder()
                                .baseUrl(resources.getString(R.string.AUTH_API_BASE_URL))
                                .client(okHttpClient)
                                .addConverterFactory(MoshiConverterFactory.create(new Moshi.Builder().build()))
                                .build()
                                .create(AuthApiService.class);
                    }

                    // Starts from the shared NetworkModule builder and adds only basic auth. Auth
                    // API calls therefore carry neither the device interceptor nor the
                    // access-token interceptor.
                    case 4: {
                        Resources resources = component.getResources();
                        BasicAuthInterceptor basicAuthInterceptor = component.basicAuthInterceptor.get();
                        OkHttpClient.Builder builder = NetworkModule.newClientBuilder(resources);
                        builder.addInterceptor(basicAuthInterceptor);
                        return (T) builder.build();
                    }

                    // The two values come from string resources read once, when the singleton is
                    // first built.
                    case 5: {
                        Resources resources = component.getResources();
                        return (T) new BasicAuthInterceptor(resources.getString(R.string.API_SECRET_USER), resources.getString(R.string.API_SECRET_PASSWORD));
                    }

                    // Combines a tracker built from the Application with the singleton
                    // ixleraTracker, so getting id 6 also builds id 7 the first time.
                    case 6: return (T) new CompositeAnalytics(new FirebaseTracker(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)), component.ixleraTracker.get());

                    // The AuthConfig is built from the Application and used only by this tracker.
                    case 7: return (T) new IxleraTracker(new AuthConfig(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)));

                    // Built from the Application alone, with no other graph dependencies.
                    case 8: return (T) new GemiusAudienceAnalytics(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule));

                    case 9: {
                        // The expected size of 16 matches the puts below. A mismatch only costs
                        // resizing, but putting the same class twice makes build() throw
                        // IllegalArgumentException. The values are the unscoped providers, so the
                        // factory gets a new instance for every request.
                        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(16);
                        builder.put(VideoDetailViewModel.class, component.videoViewModelProvider);
                        builder.put(CyleRelViewModel.class, component.cyleRelViewModelProvider);
                        builder.put(CuMainViewModel.class, component.cuMainViewModelProvider);
                        builder.put(LiveTvViewModel.class, component.liveTvViewModelProvider);
                        builder.put(LiveVideoPlaybackViewModel.class, component.livePlaybackViewModelProvider);
                        builder.put(ParentalViewModel.class, component.parentalViewModelProvider);
                        builder.put(LoginViewModel.class, component.loginViewModelProvider);
                        builder.put(RegisterViewModel.class, component.registerViewModelProvider);
                        builder.put(ResetPassViewModel.class, component.resetPasswordViewModelProvider);
                        builder.put(PromoViewModel.class, component.promoViewModelProvider);
                        builder.put(SearchViewModel.class, component.searchViewModelProvider);
                        builder.put(SplashViewModel.class, component.splashViewModelProvider);
                        builder.put(ProfileViewModel.class, component.profileViewModelProvider);
                        builder.put(NavigationViewModel.class, component.navigationViewModelProvider);
                        builder.put(SettingsViewModel.class, component.settingsViewModelProvider);
                        builder.put(FavouriteViewModel.class, component.favouriteViewModelProvider);
                        // The map is built only on the first viewModelFactory.get(), because
                        // DoubleCheck caches the result. A duplicate key therefore fails the first
                        // screen injection rather than construction.
                        return (T) new ViewModelFactory(builder.build());
                    }

                    // Each VideoDetailViewModel gets a new StreamLoader over the singleton stream
                    // data repository.
                    case 10: return (T) new VideoDetailViewModel(new StreamLoader(component.videoRepository.get()));

                    // Combines the main RemoteApi (12) with the StreamApi from case 19. Both ride
                    // on the authenticated client (14).
                    case 11: return (T) new DefaultStreamDataRepository(component.apiService.get(), component.tokenizerApiService.get());

                    // Example chain on first use: 12 asks retrofit (13), which asks
                    // authOkHttpClient (14). That builds basic auth (5), the device interceptor
                    // (15) and the auth interceptor (16, which pulls tokenStorage 17), then moshi
                    // (18).
                    case 12: return (T) component.retrofit.get().create(RemoteApi.class);

                    // Unlike the other Retrofit cases, this returns the Retrofit itself rather
                    // than an interface, so other code can create interfaces from it. Here only
                    // case 12 does.
                    case 13: {
                        Resources resources = component.getResources();
                        OkHttpClient okHttpClient = component.authOkHttpClient.get();
                        Moshi moshi = component.moshi.get();
                        return (T) new Retrofit.Builder()
                                .baseUrl(resources.getString(R.string.API_BASE_URL))
                                .client(okHttpClient)
                                .addConverterFactory(MoshiConverterFactory.create(moshi))
                                .build();
                    }

                    // OkHttp application interceptors run in the order added: basic auth first,
                    // then the device interceptor, then the access-token interceptor on the way
                    // out. Responses pass back through them in reverse.
                    case 14: {
                        Resources resources = component.getResources();
                        DeviceHeaderInterceptor identificationInterceptor = component.identificationInterceptor.get();
                        AuthInterceptor authInterceptor = component.authInterceptor.get();
                        BasicAuthInterceptor basicAuthInterceptor = component.basicAuthInterceptor.get();
                        OkHttpClient.Builder builder = NetworkModule.newClientBuilder(resources);
                        builder.addInterceptor(basicAuthInterceptor);
                        builder.addInterceptor(identificationInterceptor);
                        builder.addInterceptor(authInterceptor);
                        return (T) builder.build();
                    }

                    // The resource string is read once, because the interceptor is a singleton.
                    case 15: return (T) new DeviceHeaderInterceptor(component.getResources().getString(R.string.device_environment_id));

                    // Shares the singleton from case 17, so the interceptors in clients 14 and 35
                    // read the same storage.
                    case 16: return (T) new AuthInterceptor(component.tokenStorage.get());

                    // Built from the Application. This is the only TokenStorage reached through
                    // the tokenStorage provider.
                    case 17: return (T) new TokenStorage(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule));

                    // Adapters added to a Moshi.Builder are consulted before the built-in ones, so
                    // these override default handling for their types.
                    case 18: {
                        Moshi.Builder builder = new Moshi.Builder();
                        builder.add(new UserResponseAdapter());
                        // The factory reads the "type" label to pick the subtype. For example,
                        // {"type":"BLOCK_DRIVER"} decodes as DriverBlock, while an unlisted label
                        // yields DefaultInstance.INSTANCE instead of throwing JsonDataException.
                        builder.add(PolymorphicJsonAdapterFactory.of(PrivateCtorBase.class, "type")
                                .withSubtype(DriverBlock.class, "BLOCK_DRIVER")
                                .withSubtype(OccurrencesBlock.class, "BLOCK_OCCURRENCES")
                                .withDefaultValue(DefaultInstance.INSTANCE));
                        // withUnknownFallback maps any enum name not in BlockType to UNRECOGNIZED
                        // instead of failing the whole parse. The three lines below do the same
                        // for their enums.
                        builder.add(BlockType.class, EnumJsonAdapter.create(BlockType.class).withUnknownFallback(BlockType.UNRECOGNIZED));
                        builder.add(TabListType.class, EnumJsonAdapter.create(TabListType.class).withUnknownFallback(TabListType.UNRECOGNIZED));
                        builder.add(TabSectionType.class, EnumJsonAdapter.create(TabSectionType.class).withUnknownFallback(TabSectionType.UNRECOGNIZED));
                        builder.add(OccurrenceType.class, EnumJsonAdapter.create(OccurrenceType.class).withUnknownFallback(OccurrenceType.UNRECOGNIZED));
                        return (T) builder.build();
                    }

                    // Retrofit refuses to build without a base URL, and the URL must end in "/".
                    // This one only affects relative paths declared in StreamApi.
                    case 19: {
                        // Reuses the authenticated client and shared Moshi, so StreamApi calls
                        // carry the same interceptors and adapters as RemoteApi.
                        OkHttpClient okHttpClient = component.authOkHttpClient.get();
                        Moshi moshi = component.moshi.get();
                        return (T) new Retrofit.Builder()
                                .baseUrl("https://localhost/")
                                .client(okHttpClient)
                                .addConverterFactory(MoshiConverterFactory.create(moshi))
                                .build()
                                .create(StreamApi.class);
                    }

                    // The occurrence-tab and seasons paging sources wrap the same singleton
                    // occurrenceRepository. The paging sources and use case are new per view
                    // model, while their repositories are shared.
                    case 20: return (T) new CyleRelViewModel(new GetProgramDetail(component.programDetailsDataSource.get()), new PeopleTabPagingSource(component.peopleRepository.get()), new OccurrenceTabPagingSource(component.occurrenceRepository.get()), new SeasonsPagingSource(component.occurrenceRepository.get()), AppComponent.favoritesFlowAction(component), AppComponent.favoriteCheckAction(component), AppComponent.favoriteToggleAction(component), component.analyticsDispatcher.get(), AppComponent.analyticsReporter(component));

                    // Cases 21 to 23 each wrap the shared RemoteApi and are scoped singletons.
                    case 21: return (T) new ProgramDetailsDataSourceImpl(component.apiService.get());

                    case 22: return (T) new DefaultDetailsPeopleRepository(component.apiService.get());

                    case 23: return (T) new OccurrenceRepositoryImpl(component.apiService.get());

                    // Asking for favouriteDao builds the Room database (26) on first use.
                    case 24: return (T) new FavouriteRepositoryImpl(component.favouriteDao.get());

                    // checkNotNullFromProvides throws NullPointerException if the database returns
                    // a null DAO. Because this DAO is scoped, it is fetched only once.
                    case 25: return (T) Preconditions.checkNotNullFromProvides(component.streamDatabase.get().favouriteDao());

                    // Room's build() returns the database object without opening the file. Opening
                    // happens on first DAO access from a background-capable caller.
                    case 26: return (T) Room.databaseBuilder(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule), StreamDatabase.class, "StreamDB").build();

                    // GetFavourites wraps scheduleDataSource, which case 28 builds as
                    // DefaultBlocksRepository over RemoteApi.
                    case 27: return (T) new CuMainViewModel(new GetFavourites(component.scheduleDataSource.get()), AppComponent.favoritesFlowAction(component), AppComponent.favoriteCheckAction(component), AppComponent.favoriteToggleAction(component), component.analyticsDispatcher.get(), AppComponent.analyticsReporter(component));

                    case 28: return (T) new DefaultBlocksRepository(component.apiService.get());

                    // This view model gets its own StreamLoader over the shared stream data
                    // repository, separate from the one in case 10.
                    case 29: return (T) new LiveTvViewModel(new GetProgramTvStations(component.stationsDataSource.get()), new GetOccurrences(component.occurrenceRepository.get()), new StreamLoader(component.videoRepository.get()), AppComponent.favoritesFlowAction(component), AppComponent.favoriteCheckAction(component), AppComponent.favoriteToggleAction(component), component.analyticsDispatcher.get(), AppComponent.analyticsReporter(component));

                    case 30: return (T) new StationsDataSourceImpl(component.apiService.get());

                    // The playback view model shares the singleton ConnectionReceiver from case 0 with
                    // the rest of the app. It uses the plain client from case 35, not the
                    // authenticated API client.
                    case 31: return (T) new LiveVideoPlaybackViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule), component.settingsRepository.get(), component.appViewModel.get(), new CompositeAnalyticsListener(new player.analytics.VideoAnalyticsTracker(component.analyticsDispatcher.get()), component.downloadTracker.get()), component.plainOkHttpClient.get());

                    // All settings reads and writes go through the encrypted preferences from case
                    // 33.
                    case 32: return (T) new SharedPreferencesSettings(component.sharedPreferencesProvider.get());

                    // MasterKeys.getOrCreate creates the AES-256-GCM key in the Android Keystore
                    // or reuses the existing one, and returns its alias. Both it and create()
                    // declare checked GeneralSecurityException and IOException, which the catch
                    // below rethrows unchanged.
                    case 33: {
                        Context context = Preconditions.checkNotNullFromProvides(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule));
                        String masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
                        // Keys are encrypted with deterministic AES256-SIV, so the same preference
                        // name always maps to the same stored key. Values use AES256-GCM.
                        return (T) EncryptedSharedPreferences.create("stream_settings_data", masterKeyAlias, context,
                                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                    }

                    // Needs only the Application.
                    case 34: return (T) new DownloadTracker(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule));

                    // This client does not start from NetworkModule.newClientBuilder. Its timeouts
                    // come directly from integer resources read as milliseconds, and only the
                    // logging, basic-auth and access-token interceptors are added, so it does not
                    // send the device header.
                    case 35: {
                        Resources resources = component.getResources();
                        AuthInterceptor authInterceptor = component.authInterceptor.get();
                        BasicAuthInterceptor basicAuthInterceptor = component.basicAuthInterceptor.get();
                        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                        // At Level.NONE the logging interceptor passes requests and responses
                        // through without logging anything.
                        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        long connectTimeout = resources.getInteger(R.integer.API_CONNECTION_TIMEOUT_MILLIS);
                        TimeUnit unit = TimeUnit.MILLISECONDS;
                        builder.connectTimeout(connectTimeout, unit);
                        builder.readTimeout(resources.getInteger(R.integer.API_READ_TIMEOUT_MILLIS), unit);
                        builder.writeTimeout(resources.getInteger(R.integer.API_WRITE_TIMEOUT_MILLIS), unit);
                        // The order here is logging, basic auth, then access token, so each later
                        // interceptor sees the request as changed by those before it.
                        builder.addInterceptor(loggingInterceptor);
                        builder.addInterceptor(basicAuthInterceptor);
                        builder.addInterceptor(authInterceptor);
                        return (T) builder.build();
                    }

                    // Reads settings through the singleton SettingsRepository (32).
                    case 36: return (T) new ParentalViewModel(component.settingsRepository.get());

                    // The TokenStorage here is a new instance built from the Application, like in
                    // case 1, rather than the scoped one from case 17.
                    case 37: return (T) new LoginViewModel(new LoginUseCase(component.authService.get()), component.getResources(), new TokenStorage(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)), component.analyticsDispatcher.get());

                    // userService resolves to the UserService2 built in case 39.
                    case 38: return (T) new RegisterViewModel(new UserUpdateUseCase(component.userService.get()), component.analyticsDispatcher.get());

                    // The mapper is stateless from this code's view and is created for each
                    // UserService2. DoubleCheck on userService means that happens once.
                    case 39: {
                        UserDataMapper mapper = new UserDataMapper();
                        UserApi userApiService = component.userApiService.get();
                        return (T) new UserService2(userApiService, mapper);
                    }

                    // USER_API_BASE_URL on the authenticated client with the shared Moshi. The
                    // Moshi includes UserResponseAdapter from case 18.
                    case 40: {
                        Resources resources = component.getResources();
                        OkHttpClient okHttpClient = component.authOkHttpClient.get();
                        Moshi moshi = component.moshi.get();
                        return (T) new Retrofit.Builder()
                                .baseUrl(resources.getString(R.string.USER_API_BASE_URL))
                                .client(okHttpClient)
                                .addConverterFactory(MoshiConverterFactory.create(moshi))
                                .build()
                                .create(UserApi.class);
                    }

                    // Shares the singleton userService with the register view model.
                    case 41: return (T) new ResetPassViewModel(new UserByEmailUseCase(component.userService.get()), component.getResources(), component.analyticsDispatcher.get());

                    // GetPromoted wraps the shared occurrenceRepository.
                    case 42: return (T) new PromoViewModel(new GetPromoted(component.occurrenceRepository.get()), AppComponent.favoritesFlowAction(component), AppComponent.favoriteCheckAction(component), AppComponent.favoriteToggleAction(component), component.analyticsDispatcher.get(), AppComponent.analyticsReporter(component));

                    // Four interactors wrap searchRepository, built in case 44 as
                    // SearchHintRepositoryImpl. Two repositories wrap searchHistoryRepository,
                    // built in case 46 as SearchRepositoryImpl. The hint-tab factory gets new
                    // paging sources over the shared people and occurrence repositories.
                    case 43: return (T) new SearchViewModel(new GetByEmailInteractor(component.searchRepository.get()), new GetByLoginInteractor(component.searchRepository.get()), new SearchByQueryRepository(component.searchHistoryRepository.get()), new SearchByPersonRepository(component.searchHistoryRepository.get()), new SearchResultDependencies(component.getResources(), new GetStatusInteractor(component.searchRepository.get()), new GetUserInteractor(component.searchRepository.get())), new SearchHintTabsResultFactory(new PeopleTabPagingSource(component.peopleRepository.get()), new OccurrenceTabPagingSource(component.occurrenceRepository.get())), AppComponent.favoritesFlowAction(component), AppComponent.favoriteCheckAction(component), AppComponent.favoriteToggleAction(component), component.analyticsDispatcher.get(), AppComponent.analyticsReporter(component));

                    // Combines the remote API with the search DAO, whose first access builds the
                    // database.
                    case 44: return (T) new SearchHintRepositoryImpl(component.apiService.get(), component.searchDao.get());

                    // Same null check as case 25. It reads from the same single database instance.
                    case 45: return (T) Preconditions.checkNotNullFromProvides(component.streamDatabase.get().searchDao());

                    case 46: {
                        RemoteApi apiService = component.apiService.get();
                        component.searchDao.get();
                        return (T) new SearchRepositoryImpl(apiService);
                    }

                    // Shares the singleton sessionManager with ProfileViewModel and MainActivity.
                    case 47: return (T) new SplashViewModel(component.sessionManager.get());

                    case 48: return (T) new ProfileViewModel(component.sessionManager.get(), component.analyticsDispatcher.get());

                    // Shares the singleton settingsRepository with the settings, parental and
                    // playback view models.
                    case 49: return (T) new NavigationViewModel(component.analyticsDispatcher.get(), component.settingsRepository.get());

                    // PushStatusProvider is new per view model and built from the Application.
                    case 50: return (T) new SettingsViewModel(component.settingsRepository.get(), new PushStatusProvider(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)));

                    // GetFavouriteOccurrences combines the favourites repository with the
                    // occurrence repository.
                    case 51: return (T) new FavouriteViewModel(new GetFavouriteOccurrences(component.favoriteRepository.get(), component.occurrenceRepository.get()), AppComponent.favoritesFlowAction(component), AppComponent.favoriteCheckAction(component), AppComponent.favoriteToggleAction(component), component.analyticsDispatcher.get(), AppComponent.analyticsReporter(component));

                    // Reached only by a SwitchingProvider constructed with an id that no case
                    // handles.
                    default: throw new AssertionError(id);
                }
            } catch (Throwable thrown) {
                // Catches everything, including checked exceptions from case 33 and the
                // AssertionError above, and rethrows the same object without wrapping it.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows checked exceptions from the provider bodies without wrapping them.
        @SuppressWarnings("unchecked")
        private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
            // The cast to E is erased and never checked, so the original throwable propagates as
            // is. The RuntimeException return type only lets callers write throw at the call site.
            throw (E) thrown;
        }
    }
}
