/*
 * Keeps one process-wide OkHttpClient and Retrofit and runs RxJava requests on them. init must run
 * first: it stores the base URL and application, builds the client with interceptors, SSL and a
 * disk cache, then the Retrofit that wraps it. Until then getApiService returns null. sendRequest
 * subscribes on the io scheduler and delivers on the main thread, and the activity overload also
 * binds the subscription to the activity lifecycle through AutoDispose.
 */
package com.evdevan.model_network

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.evdevan.model_network.okhttputils.OkHttpUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class HttpEngine private constructor() {

    /**
     * Seconds, shared by the connect, read and write timeouts.
     */
    private val TIMEOUT = 30L
    /**
     * 10 MiB (10,485,760 bytes) cap for the HTTP disk cache.
     */
    private val CACHESIZE = 10 * 1024 * 1024L
    private var mBaseUrl = ""
    private var mApplication: Application? = null
    private var mOkHttpClient: OkHttpClient? = null
    private var mRetrofit: Retrofit? = null

    val getBaseUrl: String
        get() = mBaseUrl


    fun init(baseUrl: String, application: Application, interceptors: List<Interceptor>) {
        this.mBaseUrl = baseUrl
        this.mApplication = application
        // initWithRetrofit passes mOkHttpClient to Retrofit, so the client has to be built first.
        initWithOkHttp(interceptors)
        initWithRetrofit()
    }

    private fun initWithRetrofit() {
        // Retrofit tries converter factories in the order added, so NullOnEmptyConverterFactory
        // sees each body before Gson does.
        mRetrofit = Retrofit.Builder()
            .baseUrl(mBaseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .client(mOkHttpClient)
            .build()
    }


    private fun initWithOkHttp(interceptors: List<Interceptor>) {
        val sslSocketFactory = HttpsUtils.getSslSocketFactory(null, null, null)
        val builder = OkHttpClient.Builder()
            .protocols(Collections.singletonList(Protocol.HTTP_1_1))//Default protocols is : [h2, http/1.1]
            .connectTimeout(TIMEOUT, TimeUnit.SECONDS)//设置连接超时，超时抛出SocketTimeoutException异常
            .readTimeout(TIMEOUT, TimeUnit.SECONDS)//	读取超时，超时会抛出interruptedioexception
            .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
        // Caller interceptors are added before NetCacheInterceptor, so they run ahead of it in the
        // application interceptor chain.
        if (interceptors != null) {
            builder.interceptors().addAll(interceptors)//添加所有的拦截器
        }
        //写入缓存拦截器
        builder.addInterceptor(NetCacheInterceptor())


        //设置SSL
        builder.sslSocketFactory(sslSocketFactory.sSLSocketFactory, sslSocketFactory.trustManager)
        builder.hostnameVerifier(SSLSocketClient.getHostnameVerifier())//设置主机名验证器

        setCacheFile(builder)
        mOkHttpClient = builder.build()
        OkHttpUtils.initClient(mOkHttpClient)
    }

    /**
     * 设置网络缓存目录大小与路径
     */
    private fun setCacheFile(builder: OkHttpClient.Builder) {
        //如果有application，就在缓存目录路径后拼接 data/NetCache 作为网络缓存目录
        mApplication?.let {
            val file =
                File( it.cacheDir.absolutePath + File.separator + "data/NetCache" )
            builder.cache(Cache(file, CACHESIZE))
        }
    }

    fun <T> getApiService(service: Class<T>): T? {
        return mRetrofit?.create(service)
    }

    /**
     * Returns null when there is no observable, otherwise the observer's own disposable after
     * subscribing, for the caller to dispose.
     */
    fun <T> sendRequest(mObservable: Observable<T>?, observer: CommonObserver<in T>): Disposable? {
        if (mObservable == null) {
            return null
        }
        handleThread(mObservable).subscribeWith(observer)
        return observer.disposable
    }

    fun <T> sendRequest(activity: AppCompatActivity, mObservable: Observable<T>?, observer: CommonObserver<in T>) {
        if (mObservable == null) {
            return
        }
        // Nothing is returned here; AutoDispose ends the subscription at the lifecycle event
        // matching the one in which it was made, e.g. onCreate pairs with onDestroy.
        handleLife(handleThread(mObservable), activity)?.subscribe(observer)
    }

    private fun <T> handleThread(observable: Observable<T>): Observable<T> {
        return observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun <T> handleLife(observable: Observable<T>, activity: AppCompatActivity): ObservableSubscribeProxy<T>? {
        return observable.`as`<ObservableSubscribeProxy<T>>(
            AutoDispose.autoDisposable<T>(
                AndroidLifecycleScopeProvider.from(activity)
            )
        )
    }

    companion object {

        /**
         * SYNCHRONIZED lazy creates exactly one HttpEngine on first access, even with concurrent
         * callers.
         */
        private val instance: HttpEngine by lazy(mode =  LazyThreadSafetyMode.SYNCHRONIZED){
            HttpEngine()
        }

        /**
         * The engineInstance property below gets a renamed JVM getter because its default name
         * would clash with this method.
         */
        @JvmStatic fun getEngineInstance(): HttpEngine{
            return instance
        }

        // Kotlin callers read the instance as a property.
        @get:JvmName("engineInstanceProperty")
        val engineInstance: HttpEngine
            get() = instance
    }

}
