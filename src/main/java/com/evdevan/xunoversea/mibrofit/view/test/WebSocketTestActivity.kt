/*
 * Runs a manual test screen for the voice pipeline. It opens a WebSocket to a URL built from the
 * app base URL, sends JSON text and Base64 Opus messages, and logs each server reply field by
 * field. Other buttons build fixed-layout binary packets (a three-byte header, a 26-byte session
 * ID, an 8-byte message ID, then type-specific fields) and pass them to
 * DeviceVoiceHandler.decodeAIVoiceData. Every sender shares sessionId and msgId, which each
 * connect regenerates, so Connect comes before the flow and switch tests. Audio plays through one
 * lazily created OpusPlayerHelper or a MediaPlayer, and all output goes through addLog.
 */
package com.evdevan.xunoversea.mibrofit.view.test

import android.media.MediaPlayer
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.evdevan.model_network.websocket.WebSocketListener
import com.evdevan.model_network.websocket.WebSocketManager
import com.evdevan.module.common.math.DataConvertUtils
import leo.work.support.Support.ToolSupport.LeoSupport
import com.evdevan.xunoversea.mibrofit.base.biz.ai.VoiceSessionManager
import com.evdevan.xunoversea.mibrofit.base.biz.ai.watch.DeviceVoiceHandler
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo
import com.evdevan.xunoversea.mibrofit.base.info.AppPath
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.RequestHeaderUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView
import com.evdevan.xunoversea.mibrofit.databinding.AppActivityWebsocketTestBinding
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * WebSocket测试Activity
 * 用于测试WebSocket连接、上下行语音和音频播放
 */
class WebSocketTestActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before initViews runs; every view access depends on it being set first,
     * including the addLog calls made from worker threads.
     */
    private lateinit var binding: AppActivityWebsocketTestBinding

    /**
     * A process-wide singleton; onDestroy disconnects it through getInstance, so closing this
     * screen also drops any connection opened here.
     */
    private val webSocketManager = WebSocketManager.getInstance()
    /**
     * Created by whichever play action runs first, then reused by playOpusAudio, the downlink and
     * uplink players and the Ogg conversion; onDestroy releases it and sets it to null.
     */
    private var opusPlayerHelper: OpusPlayerHelper? = null
    /**
     * Holds at most one MediaPlayer: playMp3Audio releases the previous one first, and the
     * completion and error listeners release it and clear this field.
     */
    private var mp3Player: MediaPlayer? = null
    
    // 会话ID（连接时重新生成）
    private var sessionId: String = java.util.UUID.randomUUID().toString()
    // 消息ID
    private var msgId: String = ""

    // 简单的采样率常量
    val SAMPLE_RATE = 48000
    
    // 手表 Opus 参数（用于日志显示）
    private val WATCH_OPUS_SAMPLE_RATE = 16000  // 16kHz
    /**
     * Besides the log line, this value is passed to OggOpusWriter as its channel count in
     * convertOpusToOggOpus.
     */
    private val WATCH_OPUS_CHANNELS = 1         // 单声道
    /**
     * Used only inside the log text printed after the Ogg header is written; no frame or packet
     * size is derived from it.
     */
    private val WATCH_OPUS_FRAME_MS = 60        // 60ms 帧

    /**
     * Asset read by sendVoiceFlowTest; when the asset is missing, that method's catch still sends
     * the voice-end command.
     */
    private val PCM_ASSET_NAME = "libs/ceshi.pcm"
    // 每个语音包携带的 PCM 字节数
    private val VOICE_PCM_CHUNK_BYTES = 640

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation and setContentView must come before initViews, because the click listeners and
        // addLog reach every view through binding.
        binding = AppActivityWebsocketTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        LeoSupport.fullScreenWithInsets(this, binding.root)
        
        initViews()
    }

    /**
     * Only attaches listeners; the send buttons are enabled later by connectWebSocket and disabled
     * again by the disconnect paths.
     */
    private fun initViews() {
        // 设置标题栏
        supportActionBar?.title = "WebSocket测试"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        LeoSupport.setParaTop(binding.mTopBar)
        
        // The left title action finishes the activity, which runs onDestroy and so disconnects the
        // shared WebSocket; the right action does nothing.
        binding.mTopBar.setCallBack(object : XunTitleView.OnXunTitleViewCallBack {
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {
            }
        })

        // WebSocket连接控制
        binding.btnConnect.setOnClickListener {
            connectWebSocket()
        }
        
        binding.btnDisconnect.setOnClickListener {
            disconnectWebSocket()
        }
        
        // 发送消息
        binding.btnSend.setOnClickListener {
            sendMessage()
        }

        // 发送 Opus 语音数据（上行测试）
        binding.btnSendPcm.setOnClickListener {
            sendPcmFromAssets()
        }

        // 播放音频
        binding.btnPlayOpus.setOnClickListener {
            playOpusAudio()
        }
        
        binding.btnPlayMp3.setOnClickListener {
            playMp3Audio()
        }

        // Opus 转换为 OggOpus 播放
        binding.btnOggOpus.setOnClickListener {
            // Embedded test payload passed unchanged to convertOpusToOggOpus, which Base64-decodes
            // it and tries length-prefix splitting before TOC-based splitting.
            val opusBaseString = "KAAYoWfBkC1BWjGk5fERmUjiM57QUixK75o3CLvu3I64JBgfrcflszOwHQAYwXrAAByVk/fNPG11XgWiLob9Lwe17L169gf62igAGOFKvTBv6eHdCUKKgvVmE6haDcevxvKa4RA7TOlSYqS03ZSj2nYgoCYAGOPur67Is/uuqLx3TkvqWVAa6yQPKyvfwbPkRnNU34gG1fuDKIAyABjj7qcvnzL1IXet3IoKtV5hllkgywT5+fdBq7XvazSPO10z7v9pDaVE4E1Kd0FZcSbgJwAY4MremP6albwa/ivfc1b+8hGTbrEqoQuV6e18XgAPrtAcZ2UC0VozABjj75R9BTh4hzFwnRFk8B6cpVMghIpCCyyuoSzdwsbf1zR8orpc7YEb/rpi+TngfibGwDMAGOR/jXDfr0BzccfDesxFevqMuznaEkgOLXpGyx5Wrl12hE0c7DBEqn06K2EmiaBfsLdAMQAY4Oyjcb4S4VWTg+9ajjqUA+bhxeiDgQrspOFUJvwbwvWububBLFZnARAsRn2KHqToLQAY5FmhQLXc5ESEWJzI1YvwFGlCv5yaSuBVyWfiqFpOcaDVHZ0id9uSIYgrU6EtABjg7bqrkyP1eHHwphEOjAl5ODNPW3qh7c+7W911+gfUdPfb3Nak8UyGOu7xXCUAGMRcXfmBb+YMn4VFAzjAzq54XTx9qqMqosYlz1ue2CP5ZsUzsyIAGAGK+GiEujxcOqwUvtkPLb3fA3i/RHb4PvcsplaG/nBF4CAAGGGI2/Um6r/QAiX3d8WRKrHYoUtS5GHxskoZqljSstg3ABjg5uRjavLTzikF1jdIZaEM5huFv9h+gGWjQ4vFihxJ8qm8Ea/BU3bAqj+Hw6Rq7HeeWKIYBoA/ABjhWKfiR3bxU44lOyyXhc0arZ7cvoMOH65ACpx7cwzbo/eEVfBs9u/NomdzAozjWQUUpMXv/yr/ta13diQRQDYAGOFaFaN4FFiGz/UO2atgaTsbsSbJdn9ht8cZNx4wkXqD4UHbCmgZWVus9qQ0HGhmCyalrIcYQwAY4UbTmCO3UJd2CgN+prb1RYBND52SBF+JHV5c2vtINhzBCPQcY8EfmU37R247lHFe0YnpUuZhtcRQ70KCE1UiNXC4OgAY4V/GXXG+qGDyLerOidGxIfhZPnGeL1PZPJYr/tfdRBcZyIOo8PYJo7tpvg7acTHZJcptSXxFcf2AOgAY4XSHDki9wF0s3gAf0JoSDb6lTgMghGOANz/sBDZ0Ha0kI4V6ZFRm9kpSinl2RTt+wxGedadHOZRAPQAY4W0HXUQ3+Dg7h0KuA5udmsZMt/nLZJTiBMgNsHr0JKwOichgQ9xhSDqJoiIAstgQF+tKTXzZLjO/4cx8NQAY4WITuaxcewF37x55hrm3NeuRqV3JNhFRRSqho3JJOafndEV1jWfW6G4C2aFizGH87HoWgDcAGOEzaAL9Ej2CZthAyHE5tVZLwgeYP41ieZQfVoWNyMQoh20ZdxjuUJEnxqQTXRtA9+tIX79XJjMAGOFeAx8Sf6WRSvePwqJp06u5xXeR7kz31JBwrZBZJk7M/VVgQSDN4dgdDKgsyFnLfdMwQgAY5TBX66A7/MKIRJaSWZmsBVxmd5zzaNEUB9+x/4KlGgAE8+0drAS7MVjbodJ8F3qkbAvxW9pecD3+OIjc2QhfzRk7ABjl0jWxRKWJ4zGdt04dP2leTTvuxbIK+4SaOuSrq4XAy2H3FjRPKrDpcvko7HwenxIG/5PD8xtZm+iAOAAY4UY1ued/AHnikMCqoz/vVRcl0JnqCpfnpprOfwJ0pxgiv5VadS6Zel2d5ADNRYw5Bmbvm+6RaDsAGOXfAxIBMWNGCAWI75VWED6UrnBiRk/nWzkQg34wG8iJ3FwRy29D9azMSNzhtLglAi9notQmRUv1Mec8ABjhR4Ivoa8RKa+i+PnadkBiZn/lZ/6Cmau7/2ZxalZR+5Fb1XRl2A9Ln7WAfgokmbmBugGmo3oFirrvoD8AGOFj3GnPFMa8+kC89FVQkqo74/TDUEzAMBHkaITIXVQIAqAng8PArEkgKkFTh6lH93kSMVjrG/0FoX288jfYQAAY4WM31kE3Kv6JdgpEFakKHHvgQIdRKADxCROE3OtgdraLlQhmFSA82TW7we6Lef9eMbUvr3Ru5pu1+n8ACP6gIwAYoRqChUXniTUs/k+q0cwYFZImbNFrQk7bPv1ViFrUYv+NwDoAGOVNPdUSwlv0dr8HTKDSWZUYQHnbEhRxkhdgGSsGeTIgj5nMeAhjZVl+wWmUhQoUBDWAL7obvBl/xkIAGOEidA8q/pdPkgo6ky2L/WAU8QVnIIONClQPhG3SMrYiaW57JzYQZ0HN7TOLR1znoXr4yvzJSvmg/nuneGq2UMXAPQAY5V4Byqnx6mvfwy2tmStFd8OA7Zia2n/f4km2GvnAQwK1yD9UsFPNZtXsWBZc3eNbIHO0mlp5ZJ8/mHBAOgAY4WZHKndJi5Gvrnn7AX3tfrEIoP3aKD2fr7E5rhnr/gQxNhI2g+LhFHLhGHiZ/WvrUBrMAwtmF08tOAAY4XWYTe0ykFESKPsfQPELwcg3+rkAl1x0yaZ+vXLK/LPC3cTmO+jx6QZeWbPW4xHMrdNA+qIfgDsAGOFw/60iWXWAwR4UIj7nmmL8giSTMaeITaRXwZbU0vtZ4loU3WlZIUFgh3fbbL9SG/FArqyJYz5pAQg2ABjhYiHxH8Yu2N2lTj1YjF6HGE9S5UaLfnNjMd+IZz3dEZu8aUMcO7AVRohiqh6Khhikff1uvjUAGG+H1d8pEXJ6NyS/xqNKw0h3mnDENCwsAqiC4wgt+blvkLKfgY8c41wc9Jnir3ZyrxAwaug8ABjhVgYg+lrmOKblMX1v8SaJwTQdnLrYHUOD0t9rh/Ri0SLEbghxeq2Xsd5d6SOJlvOkVAocUQm1X/pEQDUAGOW9/5KfE8r81WunY+W/NNYdMgHv+VccMt96b39BEKMdlFLksfTd20g+iyIG0cB9rgE+AhBCABjhLnx5pkdeYIgHUGNtYwUERZMMfDTVX5Epi0bPaJifb4EzY50slKoifelhEx6g5/S2kljuGl0QPfrbG8ncM8l0gDoAGOXFz3iJkZs3Yn8Zm2jgg7U6LfHHw09bHUspr42+8ZBQW97fnT79W1yyBaK7ZWmCmTwAQ1GyIAUdKDsAGOFiV1L5TjyBHsQ16pgrm0n5bWYgSTw//TaJL0VQenguWiRgxsqRVz2OaPoFV3pJ4cnD123vcd8iUp45ABjhK4igw3JPaKU1max1ohrbhO7I7cX/SrF09YKZk/Sl7Gud72X2Nj/k3b8G8r/JRWkgRgnGiQ9HWzQAGOFVSN8wu5FcaXKn+WDkXRwi7LS8l/fd64KyGWuof+BlrQ+gj6tPvhA5v3vmtWyxtIDYgEIAGOWvKoWar3s/wFD98BuP/gRZl71v45740jDsYbbAMfF1Czfw//2zfKYUCF7BhB2d1Edc+/GAlxciOEe0znbp5MA3MQAY4SK9zgcs6OSC4wfasnZjxyQVlOqynaeN5yMbwWRTlZln6mcExZcCCWSxn0T1IQyWOAAY4Wg2helEyEZNNdZn0I/FolCj5fAsR2vEOjxcqa6b35kHroyDFRdwj/PL7e3gzKRUWa5uU6yD6D0AGOFZ/s2LWU6Op49q8FUcsldJ4oGvxNbKNW7/RStCJOzDJNucXbBYGNY7m19kybp2baVFiKxxc8kNr0xpwDwAGOFYsdd2C9nlmrS+Gx5QwOME5C1Gpp0VCV0+nnhr0BR9UelXlcgLgIbszgt3lW8MVi2+asScH26YI+ywNgAY4TfqGCRb6NmuPXger6+pi8I06jjIweB/P+60i9ZO5bVHNM8sgReKtJo8D7UvDVAngJnXr0A4ABjhEjFnCsj9R+kJ5bBv8P1tqsmuTnsk7vGIMP/hZfULGd3S3gYLjJk8Ck6QufYVsq3WKj4RgeW8OwAY4SbMQi31qzA/A5BBwb2BdEJz4bMPBWF1yxIdkhM4Yo392QFP8Rz5rCky0usHRBtyFtiA0KmfYlSGIDkAGOFHEiguvq/7tQ7/BJd+oWRZXg4jN+guF1TGQO/etFEIiiplm6pKDBmKZ12OFoeb+1IGIsaH2vrALQAYoUyucHiwa+BeXBb6LUJyj1wgbSixFUcr3DEy/5KO1/ayJgrXINRvfDlaaQg6ABjlB+zLwvQnEwcnXzbDlJjBuhPHihwXGK+w/JzFUKfJq42ppf4oJXIkcjgrzZzBvfRLjGWZJZruzpA8ABjhNgSyfhh3FcBqyaQNnw+1T6DYTOai035oe2LqnWRPhsC7vC3ASKj4KMJNF89vyJiqVtYCZs+XBosGID8AGOErxOq3Te013VxWVqrBCPaZSyH1zH2DzuMa7oVaJDGpmlnE1YWKw5bAp+aMkGbW03sQKvxQAMJuxTnkd+sgNgAY5V2mhXiwafkpnzxk5EN+zIVASNsdewtcfRwlfY1Soquw7PBOOY2L5v2PXPTvBcSoaKzqCoAyABjhTwXCWVfvW2kIEOxPnRIBZTSHqY6wKjOmRB0lvOuQapDEGw/Mu+tQwGLJtiWgSmqAOAAY4UCltJR7tFf3gACQUuhDHVTO1SSWlyClKcG6DYBJzLp4wJdx/fZ1QK4+2CxP8VDXixF6c7ABQEIAGOE4vs3JR/b2RsmByD+/SeIFZMXKVetjCEaS2z6ytFW12DPUhS6K/nrLX88B/MxEVyWnTvZyoZpHB5MZ1OF+U144OAAY5R7ynK9SF/DatULIl8k5ltZENn8WJvg+O08r1vZpWv0w//3aPeyNuMLPR/ao5Ba8MZmLa1P0EDsAGOE+N7i8lpLW/AiNR42NKnb8Bj2DloHVcJu89XKKk/pJ9qQ+3s0iRtasOf/SzYC/Qm9apWekwzcSX1A7ABjhSce8nRb9QeYtFc75ZPFl2jK49sXuBdAswm4goisp16GQj/z2FbHfclI+LFYNTxFUXL5Cit3lLYeoNgAY5NO60QWZdiR/hBMN3hkMA0L9oFhEuhxRVoYYcIfFz74WL0Ax//Z9Acm5TRGPZLi8n4NWTmgyABjhQ+QTRjOFY9xBuV0vQ+C5pnctDZoTz3O6iY7I6WJn1tth7bcatd7rMgIHVI6e3gh4OwAY4Q7lOOkOfkS5fP6CMgvf0nCur3xgNCFcFC4FOeV+PvFWSaCBQGVxnT4XVOXAkDp4g3ZXmH95M6pZUDsAGOEtX0RcIsoy8cT9KRlzxqs08MtJUKXvxe5f8D+VzOZRf1vgDOfblZGhEvk0jYRe+gN492hlY2qWviA6ABjhPtSjWXpJk2ZyXGqKLQzraWvR2L1YqiuR9dH5l5ZfKkM77G/ng7R9RnUHiip/G+A5xWY4+li85YA9ABjhQNb8VtktmqAFAfktndY33VUI1TT4Ou1DdK2aKq44+HgQ7QsMz7H/8ZrL/QjGaljtaqMhzgajUf1JKKQ2ABjhLklj2CYFHTFIrUPG5OCkLT0i6A012dggIzdeloQrzlJ93p+2Z38A/lVJo5KhHVxO03StgCYAGCGU2oY/JozNJnW0gFhAoLX0HF+Tg41S1NMvZ9XOplmnBv0G49A5ABjhGJETPw4fvXkB7vFmZ6RXB4mNZyyT9LVHF8Mrt76mu1uQsTdmYl5pVzTBYUO2Nja915dgJCmFwEQAGOVZYPboyciE2hz40XK9dmcfr8YmHijs9eYhop2f9HWL4KbFtg20o0a/mck3V0/SK0KGnEv8B2NVbtn0bBqamgq7Y4RCABjhUqBUNrMI6rEy6uTFJJtYvaImXevddQiuyjL3wLx/izKR0X+8iDzHSLCsJpA34ajn++sW8E7vJZlOvOcTJ3IQRzkAGOFOZKSjYzImdTj7czZY9vdzKnmueNVho9lkGFxDLaq5MPVKfylu0mTk9VXMjqOA6PR8aJvW39WALwAY5OiJvg6dS/dLmH35FWbbzztx9+pghVCSw0PTzOU+Ce9ap3DxvJcNvoaFQO/BzDsAGOE4wUkWof0CpVBO72KRTuuqHPjyJDJAHlLEuudCuLyZ3xiqsZUJ25wEjWeq4fqVy/dcIlNAOhZOYIg2ABjhXyBp9KmLIL1tPLQlBkzoUr9n8jpchXHPqgNsVPoY/yWpfONmGk+fHdn7OvpSwP75vysuMDMAGOFJgd72qO3F02WeV9vw3hl7AT+O4KU7TSR9FKyQcMGNwAQRaJ9mgZWcKCZz6RsaAZDzIwAYYZghkkwacklj0kCbajXEyefdbxgnyWNcEjpnUWCziBswTDcAGOE1dSinv1eeKeeKWwvHokq7Yb+iIY39KFenvJOWjuq1jbCjDg1CMIATNY96VwXSMnuYu8e9LUUAGOEdznw3c3a5igvlg5rtkrJOJYdm5J09LelITLSpXXKoxoHydpisI/wwsFs/Y6ghLieGsJzCwfghzrxysk8ymK0jrAWgPQAY4UnN8tN5CbqAiPyQw8IZx0zjfSKaJ5Cyr6LnlKi9l1fmeo1utIJQz99wmaQ4rE3r/w9W9sg8siFYPXpgNwAY4RsBtwc8dZ8hYYOQm4uzjA5LiamU2ZOrjlzAPSiQScU+zi6dXKdw0q1aTJbGJjuh/qQFMrDGOQAY5ToAf4hvJ09dH2w9pVSQhraJGyC7uYUdbf3axYrSZJh3YJkfiYUBar/ai5lj7AJ8DQEnl47kq/QsABjhNF4XkEiXbgwfpQj+XvTzYTAWm+4a8XYro1IbzfWFFzOfow7isPpni3UgOgAY4UNMxxo2NwAeU7qQZxB1Zixh+E854/7Vo45Yk0u6ccc9svS/QTo+wTlPKL91xvUs4cIGiVJ+O2NQLwAY4Vc9T/tPawE3P3YDv0PILUTdTqScYgbsdYwe7N/5vD/cjQckDUzEpChbU3YJtzoAGOE1wDTAWnQuom9eqPeNSRhJqTQFpC3NNh67NQoJs9/j24ZBTTWMfvkn44episnOyNKub5Z+Ju47EDQAGIE6f5h+SXpn5y413cmUkM3zprF8C9LYuqRvWIkx9t6+Q6PUpi4n49i6vu6TWaHpodlQ3EAAGOD9TyfRVaJDuENxDeX1Kcwn0LPtYHTZpHa8zQKqV+g5o2Ju8X3NdMQh9lbWASGfiuYCeNqLKC2iQJJVbqY/7DgAGOFGKQfyTYUvWmIz1XBVNtSj4A8sxDNDOMkWec5G48YO+6pF2v7mzOQbzcB4IP+CC+wtBCgTCZY1ABjhYCCiVhlEO+IjCK6N6KAnm5/ZP/QaMJHX3h2BW0kOIXnDdEbZjWXJ0nV9eNW9YancKsKyPAAY4Umf3T9/1nqCl6KCDjW1kzoWa4qbhDfW3TpoEFewC69SOFt3gmtXgQcMVp3AgVSMmgLxpjpe50YT21AsABjFBG3O0VPPZfEJpvDUVppUtGK76kkM1mAzvsfTD5z0nk0M1XOg028asoyAIAAYAZTJTmglVdS1ru1rhn+4XjrDoxT6rFrSVLJr+pgFgCUAGAGU6UzqjWjQx++FVjnFyAtSSLmHE8Zpv7x5ovE6jT+G/FuVQBwAGAGSR3+XhsdKtGFPtu/CpFp7hNaxbD6i1wdV0CMAGC+IXB9pLnM2R2B+ZvmJlYHWx8RlV3MycziVFJbbo13FDkArABjhAPJmv4664ck1mRtj1EapWHL5fJRXlTHiDpEcHWbWCiBfVpmVfjUVBSAoABjkpMQWm4wms4ykuZcQB1uveU6ZrHwH1lK/mIe+aBNAZPjy8qaIeDAuABjg7ojL9CGLaWHRxBbpkizPvs+VP1GHN5GTEgC3XT6ml8hD2RsjxD74e+ydNsQrABjkpE1qLKVHLljqS8cCu3upktC7lXgSjKHtCyrtbgqysDwbfk9LJ/CJIIojABjA+KUaRWikdtZBZZ9frFgzWetdMzIpujnvRRcq+zShZvREKgAYD26yOI4H5v4ITLCCstdojgvZBVS+Qxg6ZU65t+3fqw4FSxXugtutlzggABiA20oq+C7l1ktTdQz9DriK9fd/Yj6xQ+pbVwUOY9DgMAAYD1bnHdrLYkMIdHHYOHfaDS1kjeoThtAK5yZkgLF3no4F5QVWPOB/a/ctQ4wbgAUmABgPYCTD96ij2qmp8EdWc+W+iP/EySvX4P2yPclRGvfIz2L3C63sIQAYAY1WLYkcMayMJzPBPGg2BgeXj7ex2hR5gGdPu/EJrjApABgva9NQDGUF7k/PoPQ1EBhNz+IPRZ+ie8lrh/mDauR3QzZ8E48EgEyAJwAYxFrDq9aXO9yX5Uqv8hxPWIiz8nknn6onul9g6KY7m1COIyJaKPQjABgPcaFDjAHnF12XT4ZqFs7JCjAiOQJxi3yMrTVPO/IWOSCAJQAYbzkYOXwHj8b1MaOzk3klrBp8NBzrBfHfqwEqmFiAC6/zT1XQIwAYAYsdZ2QEbg/tmYQToiKCLwErtc2b+LJwBnzbYU5eTfYT0CMAGA9HrVeQbHg8hx4Cumjm3JF5uA082KzdNtm8VUKI9nzwC0AcABgBi+XIbG21xsElMmu24uVzthKcCrJPDIvN/corABiA20otJ99o2DXyJ63WU+UBIy12wgiy0xegvNf4M2PVZc548oYrF+vm+NYYABgBiynbOa3UajMRJKp6Px12n2Mc5ygDgC0AGODypXuaZ8S91bBXZns+JmTrUhXAL/mbigpZzkJzaD5+vVHLx3xW2U50l0aOLgAY5Fu9YtkWWU9lvCVoKxJVmFLuywbjgYiHB4JqH7UqeHnsaGFLeOKUMRtOrXTAMQAY4OViDwOpxPWSDAKJJ4mR3y0lYldZTBbdw6lAlk/P7EA/RQVZkcyWC8uuIBWBtWnIKQAY4PlhWHE8NOq0cdo7L3em/c0P/BGqkyuCxRSQ0F7wTAxAOcSSo1EKQCwAGOD48kLgzPbxsnP1QcWg+h+TUNUOGv9srpofJwhUZVvSFjvdzVExrjm1LIAvABjkpMQaspZmxSwVYRa7VNTDVC4TI/wRnjj9VIXFDrkeQMCVqX4TB5/8ni/dKcv8LgAY5IH+tT3pBl8ngbPAnv2glCCtrg5zymbpglXPbcU6uUl0GGQ1VQ4NTml+bD3fLgAY5Jn1I9DxsZWYVMhWvGHMQSNkD5U5viOkNyCvCOpmf1xBXgaUwnZCFQJwL3NAKgAY4PlhVsoeLwxC1x+pBfqbSSPr4A506M9yTYIylzI1r8Ex4d6m8VxfaSciABjkgf6214Pj5zM+RiBYFEVn2NSMiqmnCtX68DDD2YvrepMoABjkXRQe+d+zp3wEaxAXtWh2wOkJxR751kRAoMPksTrgvTqc9hpwdrAnABhvcWyanIiexTKJPOz2VMOCl8oMPJTzlnkDcim8HwUXz4cQHVuMUCUAGCGPoP80dPJdxUhVk/Rnxb+nfw5wpGHnlT9W8PyZy7RvGAimQCMAGMEXN0odggnvyfYnSzinxXCN+Vn2KKBfWNE6JKFibh9+7LAlABgPRf96XloQY+YLh3H4iepNKqs+G/27V5yVx0YeUfvAoJllFIAhABjkFKfx5cY7CmcCKk6YSEAsd80NWkb8jEW/HvMmphlQgB8AGAGQLvVNKFrFBbRqKv4Nd+bpC/0eALB4D60VDcBzOBkAGE9bj8sQY0yI1qmrrMBrG+rtAgNSD+aC8CMAGA84d9F5iCEZJfaFCrJXqQ843EyGyKwpRJTdHyPDMD4mzbogABgBiElMlA+XGz1fgGCcsMsy/YRgWjxqonByTN+iDLNcKgAYDtrGV3Pz+yE5Zqt3XMLbuDM1GrywLAAmmWcnUg5h7wO23j+VC4dCoXU="

            convertOpusToOggOpus(opusBaseString)
        }

        binding.btnPlayDownlinkOpus.setOnClickListener {
            playDownlinkOpus()
        }
        // Enabled unconditionally; playDownlinkOpus checks for itself that VoiceSessionManager
        // holds a path and that the file exists.
        binding.btnPlayDownlinkOpus.isEnabled = true

        binding.btnPlayUplinkOpus.setOnClickListener {
            playUplinkOpus()
        }
        // Same as the downlink button: the checks happen inside playUplinkOpus when it is tapped.
        binding.btnPlayUplinkOpus.isEnabled = true

        binding.btnSendDeviceText.setOnClickListener {
            sendDeviceTextTest()
        }

        // msgId 切换测试
        binding.btnTestVoiceFlow.setOnClickListener {
            sendVoiceFlowTest()
        }
        binding.btnTestTextSameMsgId.setOnClickListener {
            sendTextWithCurrentSession()
        }

        // 流程测试（按当前 sessionId / msgId 操作）
        binding.btnConnectFlow.setOnClickListener {
            // The flow-section Connect and Disconnect call the same methods as the top buttons, so
            // both pairs share one connection and the same sessionId and msgId.
            connectWebSocket()
        }
        binding.btnDisconnectFlow.setOnClickListener {
            disconnectWebSocket()
        }
        binding.btnSessionStart.setOnClickListener {
            // The four flow buttons pass cmdId values 1, 3, 2 and 0 into a status packet through
            // sendFlowCommand; the labels exist only at these call sites.
            sendFlowCommand(1, "会话开始")
        }
        binding.btnVoiceStart.setOnClickListener {
            sendFlowCommand(3, "语音开始")
        }
        binding.btnVoiceEnd.setOnClickListener {
            sendFlowCommand(2, "语音结束")
        }
        binding.btnSessionEnd.setOnClickListener {
            sendFlowCommand(0, "会话结束")
        }

    }

    /**
     * 处理收到的消息
     */
    private fun handleReceivedMessage(message: String) {
        // Any Exception thrown while parsing or casting lands in the catch, which logs the error
        // text and the raw message, so the listener callback does not see it.
        try {
            ToastUtils.show("收到server端答复了")
            XunLogUtil.e("云端返回的信息 = $message")
            // 记录原始消息
            addLog("========== 收到服务器原始消息 ==========")
            // message is always a String here, so the type line always prints String and the
            // length is a count of UTF-16 characters.
            addLog("消息类型: ${message.javaClass.simpleName}")
            addLog("消息长度: ${message.length} bytes")
            addLog("消息内容: $message")
            addLog("========================================")
            
            // 尝试解析服务器返回的JSON消息
            val gson = Gson()
            // Gson turns a JSON object into a map whose numbers are Double, which is why the
            // fields below are read through Number. A reply that is not a JSON object either
            // throws, which goes to the catch, or yields null, which goes to the else branch.
            val messageMap = gson.fromJson(message, Map::class.java) as? Map<String, Any?>
            
            // 解析data对象中的信息
            val data = messageMap?.get("data")
            // Only a data value that is itself an object gets the detailed breakdown; a missing or
            // scalar data value falls through to logging the whole message.
            if (data != null && data is Map<*, *>) {
                val dataMap = data as Map<String, Any?>
                // Every field uses a safe cast, so a value of the wrong type logs as null instead
                // of failing the whole parse.
                val code = dataMap["code"] as? Number
                val msg = dataMap["msg"] as? String
                val content = dataMap["content"] as? String
                val respType = dataMap["respType"] as? String
                
                // 记录服务器响应
                addLog("========== 收到服务器答复 ==========")
                addLog("响应类型: $respType")
                addLog("状态码: $code")
                addLog("消息: $msg")
                if (content != null) {
                    addLog("内容: $content")
                }
                
                // 提取其他可能的信息
                (dataMap["progressInfo"] as? Map<String, Any?>)?.let { progressInfo ->
                    val currentSeq = progressInfo["currentSeq"] as? Number
                    val totalChunks = progressInfo["totalChunks"] as? Number
                    val currentFileSize = progressInfo["currentFileSize"] as? Number
                    // toLong drops any fraction from Gson's Double, then the division by 1024
                    // truncates: 2047 bytes shows as 1 KB, and anything under 1024 bytes shows as
                    // 0 KB.
                    val currentFileSizeStr = currentFileSize?.let { "${(it.toLong() / 1024)} KB" }
                    addLog("进度: $currentSeq/$totalChunks, 当前文件大小: $currentFileSizeStr")
                }
                (dataMap["fileInfo"] as? Map<String, Any?>)?.let { fileInfo ->
                    val totalChunks = fileInfo["totalChunks"] as? Number
                    // Whenever a fileInfo object is present it is logged with the completion
                    // banner, whatever the code or respType values are.
                    val fileSize = fileInfo["fileSize"] as? Number
                    val fileSizeStr = fileSize?.let { "${(it.toLong() / 1024)} KB" }
                    val fileName = fileInfo["fileName"] as? String
                    val filePath = fileInfo["filePath"] as? String
                    addLog("🎉 语音数据接收完成！")
                    addLog("总片段数: $totalChunks")
                    addLog("文件大小: $fileSizeStr")
                    addLog("文件名: $fileName")
                    if (filePath != null) {
                        addLog("文件路径: $filePath")
                    }
                }
                (dataMap["commandInfo"] as? Map<String, Any?>)?.let { commandInfo ->
                    val cmdType = commandInfo["cmdType"] as? String
                    // cmdType is only logged; no branch here depends on its value.
                    addLog("指令类型: $cmdType")
                }
                addLog("=============================")
            } else {
                // 如果没有data字段，显示完整消息
                addLog("收到消息: $message")
            }
            
        } catch (e: Exception) {
            addLog("❌ 解析消息异常: ${e.message}")
            // 即使解析失败，也记录原始消息
            addLog("原始消息: $message")
            e.printStackTrace()
        }
    }

    /**
     * 连接WebSocket
     */
    private fun connectWebSocket() {
        // Buttons are switched before the outcome is known; onConnectionFailed and onDisconnected
        // later restore the connect buttons on the UI thread.
        binding.btnConnect.isEnabled = false
        binding.btnConnectFlow.isEnabled = false
        binding.btnDisconnect.isEnabled = true
        binding.btnDisconnectFlow.isEnabled = true
        binding.btnSend.isEnabled = true
        binding.btnSendPcm.isEnabled = true
        
        // 生成测试用的会话ID和消息ID
        sessionId = java.util.UUID.randomUUID().toString()
        // Each connect discards the previous IDs. sessionId becomes a fresh 36-character UUID, and
        // msgId becomes the first 16 hex characters of a UUID with its dashes removed; the binary
        // packets later keep only the first 8 of those.
        msgId = java.util.UUID.randomUUID().toString().replace("-", "").take(16)
        
        addLog("连接中... 会话ID: $sessionId, 消息ID: $msgId")
        
        // 根据baseUrl动态构建WebSocket URL
        // 将 http:// 或 https:// 替换为 ws:// 或 wss://
        val baseUrl = AppInfo.getBaseUrl()
        // 从DeviceVoiceHandler获取WebSocket路径（避免硬编码）
        val wsUrlPath = DeviceVoiceHandler.getInstance().WS_URL_PATH
        // Plain concatenation: whether a slash separates the base URL from the path depends
        // entirely on how those two values are written.
        val baseWsUrl = baseUrl + wsUrlPath
        // An https base becomes wss and an http base becomes ws; replace acts on every occurrence
        // in the string, not only on the prefix.
        val wsUrl = baseWsUrl.replace("https://", "wss://").replace("http://", "ws://")

        // 直接使用原始URL，不添加URL参数
        webSocketManager.connect(wsUrl, object : WebSocketListener {
            // Each callback wraps its button changes in runOnUiThread, and addLog posts itself
            // too, so none of them depends on the thread that WebSocketManager calls back on.
            override fun onConnected() {
                addLog("✓ 连接成功 - SessionId: $sessionId, MsgId: $msgId")
                runOnUiThread {
                    binding.btnConnect.isEnabled = false
                    binding.btnDisconnect.isEnabled = true
                    binding.btnConnectFlow.isEnabled = false
                    binding.btnDisconnectFlow.isEnabled = true
                }
            }

            override fun onDisconnected(reason: String?) {
                addLog("连接已断开: ${reason ?: "未知原因"}")
                runOnUiThread {
                    binding.btnConnect.isEnabled = true
                    binding.btnDisconnect.isEnabled = false
                    binding.btnSend.isEnabled = false
                    binding.btnSendPcm.isEnabled = false
                    binding.btnConnectFlow.isEnabled = true
                    binding.btnDisconnectFlow.isEnabled = false
                }
            }

            override fun onConnectionFailed(error: Throwable) {
                addLog("连接失败: ${error.message}")
                runOnUiThread {
                    binding.btnConnect.isEnabled = true
                    binding.btnDisconnect.isEnabled = false
                    binding.btnConnectFlow.isEnabled = true
                    binding.btnDisconnectFlow.isEnabled = false
                }
            }

            override fun onMessageReceived(message: String) {
                // Every text reply from the server goes through handleReceivedMessage, which only
                // logs and never changes connection or button state.
                handleReceivedMessage(message)
            }
        }, { builder ->
            // 添加通用请求头
            RequestHeaderUtils.addCommonHeaders(builder)
        })
    }

    /**
     * 断开WebSocket连接
     */
    private fun disconnectWebSocket() {
        addLog("正在断开连接...")
        // The button state below is reset right after disconnect() returns, whether or not
        // onDisconnected fires later and resets it again.
        webSocketManager.disconnect()
        binding.btnConnect.isEnabled = true
        binding.btnDisconnect.isEnabled = false
        binding.btnSend.isEnabled = false
        binding.btnSendPcm.isEnabled = false
        binding.btnConnectFlow.isEnabled = true
        binding.btnDisconnectFlow.isEnabled = false
        addLog("已断开连接")
    }

    /**
     * 发送消息
     * 格式：包含 deviceSn, sessionId, msgId, timestamp, sign, data
     */
    private fun sendMessage() {
        val text = binding.etMessage.text.toString().trim()
        // Input that is empty after trimming, and a closed connection, both stop the method before
        // any message is built.
        if (text.isEmpty()) {
            addLog("消息不能为空")
            return
        }

        if (!webSocketManager.isConnected()) {
            addLog("✗ 错误: WebSocket未连接，无法发送消息")
            return
        }

        try {
            // 构建消息，格式与其他方法保持一致
            val currentMsgId = getOrGenerateMsgId()
            // The currentMsgId resolved above may come from VoiceSessionManager, so two sends on
            // one connection can carry different msgIds.
            val timestamp = System.currentTimeMillis()
            val sign = generateSign(DEVICE_SN, sessionId, timestamp)
            
            val messageData = mapOf(
                "content" to text
            )
            
            // Envelope shared with sendPcmFromAssets: deviceSn, sessionId, msgId, timestamp and
            // sign sit at the top level, and the payload goes under data (content here,
            // voiceInfo.voiceData there).
            val messageMap = mapOf(
                "deviceSn" to DEVICE_SN,
                "sessionId" to sessionId,
                "msgId" to currentMsgId,
                "timestamp" to timestamp,
                "sign" to sign,
                "data" to messageData
            )
            
            // 将消息对象转换为JSON字符串
            val jsonMessage = Gson().toJson(messageMap)
            
            // 记录详细日志
            addLog("========== 发送文本消息 ==========")
            addLog("设备序列号: $DEVICE_SN")
            addLog("会话ID: $sessionId")
            addLog("消息ID: $currentMsgId")
            addLog("原始内容: $text")
            addLog("JSON消息: $jsonMessage")
            // Counts UTF-8 bytes, which exceeds the character count for non-ASCII text; each CJK
            // character in the input adds three bytes.
            addLog("消息字节数: ${jsonMessage.toByteArray(Charsets.UTF_8).size}")
            addLog("正在发送...")
            
            // 发送消息
            webSocketManager.sendMessage(jsonMessage)
            // No result is checked; this success line is logged as soon as sendMessage returns
            // without throwing.
            addLog("✓ 消息已发送到WebSocket")
            addLog("=============================")
        } catch (e: Exception) {
            addLog("✗ 消息发送异常: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 获取或生成消息ID
     * 优先使用VoiceSessionManager中的msgId；没有时使用本地msgId，本地为空则生成新的
     */
    private fun getOrGenerateMsgId(): String {
        // 优先从 VoiceSessionManager 获取 msgId
        val sessionManager = VoiceSessionManager.getInstance()
        // Priority order: a non-empty msgId from VoiceSessionManager wins and overwrites the local
        // one. Otherwise the local value is kept, and only when both are empty is a new
        // 16-character ID generated.
        val voiceMsgId = sessionManager.msgId
        
        // 如果 VoiceSessionManager 中有 msgId，同步到本地变量
        if (voiceMsgId.isNotEmpty()) {
            // Logs only when the value actually changes, so repeated sends with the same manager
            // msgId add no extra lines.
            if (msgId != voiceMsgId) {
                msgId = voiceMsgId
                addLog("📋 使用 VoiceSessionManager 中的 msgId: $msgId")
            }
            return msgId
        }
        
        // 如果 VoiceSessionManager 中没有，使用本地生成的
        if (msgId.isEmpty()) {
            // sendPcmFromAssets also reaches this method from its worker thread, so this write to
            // msgId can happen off the main thread.
            msgId = java.util.UUID.randomUUID().toString().replace("-", "").take(16)
            addLog("📋 生成新的 msgId: $msgId")
        }
        return msgId
    }
    
    /**
     * 生成签名（基于哈希值和当前时间的简单实现）
     */
    private fun generateSign(deviceSn: String, sessionId: String, timestamp: Long): String {
        // Concatenates deviceSn, sessionId and timestamp, then takes the String hashCode, which
        // may be negative. It appends a second currentTimeMillis reading, taken separately from
        // the timestamp argument, giving something like sign_-12345_ followed by the time.
        val data = "$deviceSn$sessionId$timestamp"
        return "sign_${data.hashCode()}_${System.currentTimeMillis()}"
    }

    /**
     * 播放Opus测试音频
     */
    private fun playOpusAudio() {
        try {
            // 初始化播放器（如果还没有初始化）
            if (opusPlayerHelper == null) {
                opusPlayerHelper = OpusPlayerHelper(this)
            }

            // 播放 assets 中的 Ogg 格式 Opus 音频文件
            val audioFileName = "joke_speech.opus"
            // audioFileName above is only logged; the player receives this URI, which names an
            // .ogg asset.
            val audioUri = "file:///android_asset/joke_speech.ogg"
            
            addLog("========== 开始播放Opus音频 ==========")
            addLog("音频文件: $audioFileName (assets)")
            addLog("音频URI: $audioUri")
            addLog("正在播放...")
            
            // 播放音频
            opusPlayerHelper?.play(audioUri)
            
            addLog("✅ 播放命令已发送")
            addLog("========================================")
        } catch (e: Exception) {
            addLog("❌ 播放Opus音频失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 播放MP3测试音频（本地文件，用于对比）
     */
    private fun playMp3Audio() {
        try {
            // 构建MP3文件路径（从缓存目录读取）
            val cacheDir = AppPath.getAppRootCache()
            // Plays only a file that already exists in the app cache; nothing in this method
            // downloads or writes it.
            val mp3File = File(cacheDir, "cloud_voice_response.mp3")
            
            // 检查文件是否存在
            if (!mp3File.exists()) {
                addLog("❌ MP3文件不存在: ${mp3File.absolutePath}")
                addLog("请先接收云端下发的音频数据")
                ToastUtils.show("MP3文件不存在，请先接收云端音频")
                return
            }
            
            addLog("========== 开始播放MP3音频 ==========")
            addLog("音频文件: ${mp3File.name}")
            addLog("文件路径: ${mp3File.absolutePath}")
            addLog("文件大小: ${mp3File.length() / 1024} KB")
            
            // 停止之前的播放
            mp3Player?.release()
            // The release on the line above means a second tap stops the current playback instead
            // of running two players side by side.
            mp3Player = null
            
            // 创建新的MediaPlayer
            mp3Player = MediaPlayer().apply {
                setDataSource(mp3File.absolutePath)
                // 异步准备，准备完成后在回调中开始播放
                prepareAsync()
                
                // prepareAsync was called above and returns immediately, so start() runs only once
                // this listener fires; a file that cannot be decoded is reported through the error
                // listener instead.
                setOnPreparedListener {
                    addLog("✅ MP3准备完成，开始播放")
                    start()
                    ToastUtils.show("开始播放MP3")
                }
                
                setOnCompletionListener {
                    addLog("✅ MP3播放完成")
                    ToastUtils.show("MP3播放完成")
                    release()
                    mp3Player = null
                }
                
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener, which would release the player a second time.
                setOnErrorListener { _, what, extra ->
                    addLog("❌ MP3播放错误: what=$what, extra=$extra")
                    ToastUtils.show("MP3播放失败")
                    release()
                    mp3Player = null
                    true
                }
                
                addLog("正在准备播放...")
            }
            
            addLog("========================================")
        } catch (e: Exception) {
            addLog("❌ 播放MP3音频失败: ${e.message}")
            e.printStackTrace()
            ToastUtils.show("播放MP3失败: ${e.message}")
            mp3Player?.release()
            mp3Player = null
        }
    }


    override fun onDestroy() {
        // Players are released before the disconnect; getInstance returns the same singleton that
        // webSocketManager holds.
        super.onDestroy()
        
        // 释放播放器资源
        opusPlayerHelper?.release()
        opusPlayerHelper = null
        mp3Player?.release()
        mp3Player = null
        
        // 断开WebSocket连接
        WebSocketManager.getInstance().disconnect()
    }

    /**
     * 播放云端下行语音的 Opus 文件
     */
    private fun playDownlinkOpus() {
        // The path is read from VoiceSessionManager at tap time. A null or blank path and a
        // missing file both return early with a log line and a toast.
        val filePath = VoiceSessionManager.getInstance().downlinkOpusFilePath
        if (filePath.isNullOrBlank()) {
            addLog("❌ 暂无云端下行语音文件，请先完成一次下行语音")
            ToastUtils.show("暂无云端下行语音，请先完成一次下行")
            return
        }
        val file = File(filePath)
        if (!file.exists()) {
            addLog("❌ 下行 Opus 文件不存在: $filePath")
            ToastUtils.show("云端下行语音文件不存在")
            return
        }
        if (opusPlayerHelper == null) {
            opusPlayerHelper = OpusPlayerHelper(this)
        }
        val uri = "file://" + file.absolutePath
        addLog("播放云端下行语音: $uri")
        opusPlayerHelper?.play(uri)
    }

    /**
     * 播放固件上行语音的 Opus 文件
     */
    private fun playUplinkOpus() {
        // Mirror of playDownlinkOpus, reading uplinkOpusFilePath instead.
        val filePath = VoiceSessionManager.getInstance().uplinkOpusFilePath
        if (filePath.isNullOrBlank()) {
            addLog("❌ 暂无固件上行语音文件，请先完成一次上行语音")
            ToastUtils.show("暂无固件上行语音，请先完成一次上行")
            return
        }
        val file = File(filePath)
        if (!file.exists()) {
            addLog("❌ 上行 Opus 文件不存在: $filePath")
            ToastUtils.show("固件上行语音文件不存在")
            return
        }
        if (opusPlayerHelper == null) {
            opusPlayerHelper = OpusPlayerHelper(this)
        }
        val uri = "file://" + file.absolutePath
        addLog("播放固件上行语音: $uri")
        opusPlayerHelper?.play(uri)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation on the toolbar behaves like the back key; it returns true to report the
        // event as handled.
        onBackPressed()
        return true
    }

    /**
     * 读取 assets 中的 libs/ke5hf-oba8p.opus，整体 Base64 编码后通过 WebSocket 一次性发送到云端
     *
     * 说明：
     * - 会话 / 消息 ID 使用当前的 sessionId / msgId
     * - 消息格式：deviceSn, sessionId, msgId, timestamp, sign, data.voiceInfo.voiceData
     */
    private fun sendPcmFromAssets() {
        // The connection is checked once on the main thread before the worker starts; nothing
        // checks it again before the send near the end.
        if (!webSocketManager.isConnected()) {
            addLog("✗ 错误: WebSocket未连接，无法发送语音流")
            return
        }
        
        // 在新线程中处理文件读取和编码，避免阻塞UI线程和ANR
        Thread {
            // Reading, Base64 encoding and sending all run on this worker thread, and every log
            // line is posted back through runOnUiThread, so the UI thread is never blocked by the
            // file.
            try {
                // 一次性读取整个文件
                val audioBytes = assets
                    .open("libs/ke5hf-oba8p.opus")
                    .use { inputStream ->
                        inputStream.readBytes()
                    }
                
                // readBytes above has loaded the whole asset into memory; a file too large for the
                // heap throws OutOfMemoryError, which the dedicated catch below handles.
                val totalBytes = audioBytes.size.toLong()
                
                runOnUiThread {
                    addLog("========== 开始发送Opus音频文件 ==========")
                    addLog("设备序列号: $DEVICE_SN")
                    addLog("会话ID: $sessionId")
                    addLog("文件名: ke5hf-oba8p.opus (assets)")
                    addLog("文件大小: ${totalBytes / 1024} KB ($totalBytes bytes)")
                    addLog("正在转换为Base64编码...")
                }

                try {
                    // 使用标准Base64编码器将整个音频文件编码为Base64字符串
                    val base64String = java.util.Base64.getEncoder().encodeToString(audioBytes)
                    // Base64 output is about 4/3 of the input: 3000 bytes become 4000 characters.
                    val base64Size = base64String.length.toLong()
                    
                    runOnUiThread {
                        addLog("Base64编码完成")
                        addLog("原始文件大小: ${totalBytes / 1024} KB ($totalBytes bytes)")
                        addLog("Base64编码后大小: ${base64Size / 1024} KB ($base64Size bytes)")
                        // The percentage truncates toward zero: 3000 bytes to 4000 characters
                        // gives 33. For an empty file 0 × 100.0 / 0 is NaN, which toInt turns into
                        // 0.
                        addLog("大小增长: ${((base64Size - totalBytes) * 100.0 / totalBytes).toInt()}%")
                        addLog("正在发送...")
                    }
                    
                    // 构建语音消息：data.voiceInfo.voiceData
                    val currentMsgId = getOrGenerateMsgId()
                    // msgId is resolved on this worker thread through getOrGenerateMsgId, while
                    // sessionId is read directly as it stands at this moment.
                    val timestamp = System.currentTimeMillis()
                    val sign = generateSign(DEVICE_SN, sessionId, timestamp)
                    
                    val voiceData = mapOf(
                        "voiceInfo" to mapOf(
                            "voiceData" to base64String  // 整个Base64字符串
                        )
                    )
                    
                    val messageMap = mapOf(
                        "deviceSn" to DEVICE_SN,
                        "sessionId" to sessionId,
                        "msgId" to currentMsgId,
                        "timestamp" to timestamp,
                        "sign" to sign,
                        "data" to voiceData
                    )
                    
                    // 使用Gson序列化
                    val jsonMessage = Gson().toJson(messageMap)
                    // Counts characters rather than encoded bytes.
                    val jsonSize = jsonMessage.length

                    runOnUiThread {
                        addLog("JSON消息大小: ${jsonSize / 1024} KB ($jsonSize bytes)")
                    }
                    
                    // 发送消息
                    webSocketManager.sendMessage(jsonMessage)
                    runOnUiThread {
                        addLog("✓ Opus音频文件发送完成（一次性Base64上传）")
                        addLog("原始文件: ${totalBytes / 1024} KB")
                        addLog("Base64编码: ${base64Size / 1024} KB")
                        addLog("JSON消息: ${jsonSize / 1024} KB")
                        addLog("=============================")
                    }
                } catch (e: Exception) {
                    // This inner catch covers encoding, JSON building and sending; a failure to
                    // read the asset reaches the outer catches instead.
                    runOnUiThread {
                        addLog("✗ 发送Opus音频文件异常: ${e.message}")
                        e.printStackTrace()
                    }
                }
            } catch (e: FileNotFoundException) {
                // Listed before the general Exception clause so that it matches first;
                // AssetManager.open throws it when the asset is absent.
                runOnUiThread {
                    addLog("✗ 错误: 找不到文件 ke5hf-oba8p.opus，请确保文件在 assets 目录下")
                    e.printStackTrace()
                }
            } catch (e: OutOfMemoryError) {
                // OutOfMemoryError is an Error, not an Exception, so without this clause it would
                // escape the thread; it also covers allocations inside the inner try, whose catch
                // takes only Exception.
                runOnUiThread {
                    addLog("✗ 错误: 内存不足，文件太大无法一次性读取")
                    addLog("文件大小超过可用内存，请使用流式上传")
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                runOnUiThread {
                    addLog("✗ 读取Opus音频文件异常: ${e.message}")
                    e.printStackTrace()
                }
            }
        }.start()
    }

    /**
     * 流程测试：发送控制指令（系统状态）
     */
    private fun sendFlowCommand(cmdId: Int, cmdName: String) {
        // Nothing goes over the WebSocket here: the packet is passed straight to
        // DeviceVoiceHandler.decodeAIVoiceData with the current device MAC, as if the device had
        // sent it.
        val useSessionId = sessionId
        val useMsgId = msgId
        // Fixed-width ID fields: pad with NUL to 26 characters, cut to 26, encode as UTF-8, then
        // copyOf(26) trims or zero-fills to exactly 26 bytes. A 36-character UUID keeps its first
        // 26 characters; on the next line the 16-character msgId keeps its first 8, and an empty
        // msgId becomes 8 zero bytes.
        val sidBytes = useSessionId.padEnd(26, '\u0000').take(26).toByteArray(Charsets.UTF_8).copyOf(26)
        val midBytes = useMsgId.padEnd(8, '\u0000').take(8).toByteArray(Charsets.UTF_8).copyOf(8)
        val blePacket = buildSystemStatusPacket(sidBytes, midBytes, cmdId)

        addLog("流程: $cmdName (cmdId=$cmdId)")
        DeviceVoiceHandler.getInstance().decodeAIVoiceData(DeviceDao.getCurrentDeviceMac(), blePacket)
    }

    private fun buildSystemStatusPacket(sessionIdBytes: ByteArray, msgIdBytes: ByteArray, cmdId: Int): ByteArray {
        // Three header bytes, the 26 + 8 ID bytes and four 2-byte fields: 3 + 26 + 8 + 8 = 45
        // bytes for the arrays built in sendFlowCommand.
        val packetSize = 3 + sessionIdBytes.size + msgIdBytes.size + 2 + 2 + 2 + 2
        val data = ByteArray(packetSize)
        var offset = 0
        // The third header byte is 0x01 here, while the text builders write 0x03 and the voice
        // builder 0x02; the first two bytes are the same in every builder.
        data[offset++] = 0x88.toByte()
        data[offset++] = 0x18.toByte()
        data[offset++] = 0x01.toByte()
        System.arraycopy(sessionIdBytes, 0, data, offset, sessionIdBytes.size)
        offset += sessionIdBytes.size
        System.arraycopy(msgIdBytes, 0, data, offset, msgIdBytes.size)
        offset += msgIdBytes.size
        // The four 2-byte fields start at offsets 37, 39, 41 and 43 and hold a constant 1, the
        // cmdId, a constant 0 and 16000, each taken from int2littleEndian with length 2.
        System.arraycopy(DataConvertUtils.int2littleEndian(1, 2), 0, data, offset, 2)
        offset += 2
        System.arraycopy(DataConvertUtils.int2littleEndian(cmdId, 2), 0, data, offset, 2)
        offset += 2
        System.arraycopy(DataConvertUtils.int2littleEndian(0, 2), 0, data, offset, 2)
        offset += 2
        // No offset step follows the last copy, because this field ends exactly at index 45, the
        // end of the array.
        System.arraycopy(DataConvertUtils.int2littleEndian(16000, 2), 0, data, offset, 2)
        return data
    }

    /**
     * 蓝牙自测：单条数据构建成蓝牙语音包格式（系统状态 cmdId 1/2/3/0）
     */
    private fun testBleData(cmdId: Int, cmdName: String) {
        try {
            // Same packet as sendFlowCommand but with fixed IDs. The 21-character session string
            // is NUL-padded to 26 bytes, and the 8-character msgId fills its field exactly.
            // Exceptions are only printed, not logged.
            val sessionId = "test_session_id_12345".padEnd(26, '\u0000').take(26).toByteArray(Charsets.UTF_8).copyOf(26)
            val msgId = "msg67890".padEnd(8, '\u0000').take(8).toByteArray(Charsets.UTF_8).copyOf(8)
            val blePacket = buildSystemStatusPacket(sessionId, msgId, cmdId)
            addLog("测试: $cmdName")
            DeviceVoiceHandler.getInstance().decodeAIVoiceData(DeviceDao.getCurrentDeviceMac(), blePacket)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 按 BLE 协议构建文本分包（0x03 DataType.TEXT），用于与手表一致的文本下发测试
     */
    private fun buildTextPacket(
        sessionId: String,
        msgId: String,
        chunkIndex: Int,
        totalChunks: Int,
        fragmentData: ByteArray
    ): ByteArray {
        // 3 header bytes, the 26 session bytes, the 8 msgId bytes and three 2-byte fields (chunk
        // index, chunk count, fragment length) make 43 bytes before the fragment, so a 20-byte
        // fragment gives a 63-byte packet.
        val sessionBytes = sessionId.padEnd(26, '\u0000').take(26).toByteArray(Charsets.UTF_8).copyOf(26)
        val msgBytes = msgId.padEnd(8, '\u0000').take(8).toByteArray(Charsets.UTF_8).copyOf(8)
        val total = 43 + fragmentData.size
        val data = ByteArray(total)
        var o = 0
        data[o++] = 0x88.toByte()
        data[o++] = 0x18.toByte()
        data[o++] = 0x03.toByte()
        System.arraycopy(sessionBytes, 0, data, o, 26); o += 26
        System.arraycopy(msgBytes, 0, data, o, 8); o += 8
        System.arraycopy(DataConvertUtils.int2littleEndian(chunkIndex, 2), 0, data, o, 2); o += 2
        System.arraycopy(DataConvertUtils.int2littleEndian(totalChunks, 2), 0, data, o, 2); o += 2
        System.arraycopy(DataConvertUtils.int2littleEndian(fragmentData.size, 2), 0, data, o, 2); o += 2
        System.arraycopy(fragmentData, 0, data, o, fragmentData.size)
        return data
    }

    /**
     * 按 BLE 协议构建文本分包（0x03 DataType.TEXT），用于与手表一致的文本下发测试
     * @param totalLen 该条消息总长度
     * @param packetOffset 当前分片在总长度中的偏移
     */
    private fun buildTextPacketByProtocol(
        sessionId: String,
        msgId: String,
        totalLen: Int,
        packetOffset: Int,
        data: ByteArray
    ): ByteArray {
        val sessionBytes = sessionId.padEnd(26, '\u0000').take(26).toByteArray(Charsets.UTF_8).copyOf(26)
        val msgBytes = msgId.padEnd(8, '\u0000').take(8).toByteArray(Charsets.UTF_8).copyOf(8)
        // Same 43-byte layout as buildTextPacket, but the two leading fields carry the total
        // message length and this fragment's byte offset rather than a chunk index and count; a
        // whole message sent at once uses totalLen = data.size and packetOffset = 0.
        val total = 43 + data.size
        val out = ByteArray(total)
        var o = 0
        out[o++] = 0x88.toByte()
        out[o++] = 0x18.toByte()
        out[o++] = 0x03.toByte()
        System.arraycopy(sessionBytes, 0, out, o, 26); o += 26
        System.arraycopy(msgBytes, 0, out, o, 8); o += 8
        System.arraycopy(DataConvertUtils.int2littleEndian(totalLen, 2), 0, out, o, 2); o += 2
        System.arraycopy(DataConvertUtils.int2littleEndian(packetOffset, 2), 0, out, o, 2); o += 2
        System.arraycopy(DataConvertUtils.int2littleEndian(data.size, 2), 0, out, o, 2); o += 2
        System.arraycopy(data, 0, out, o, data.size)
        return out
    }

    /**
     * 按 VOICE 包格式（头 + 4字节时间偏移 + 长度 + 片段）组装语音包
     */
    private fun buildVoicePacket(
        sessionId: String,
        msgId: String,
        timeOffsetMs: Int,
        audioChunk: ByteArray
    ): ByteArray {
        // After the IDs come a 4-byte time offset and a 2-byte chunk length, again 43 bytes ahead
        // of the audio, so a 640-byte chunk yields a 683-byte packet.
        val sessionBytes = sessionId.padEnd(26, '\u0000').take(26).toByteArray(Charsets.UTF_8).copyOf(26)
        val msgBytes = msgId.padEnd(8, '\u0000').take(8).toByteArray(Charsets.UTF_8).copyOf(8)
        val total = 43 + audioChunk.size
        val out = ByteArray(total)
        var o = 0
        out[o++] = 0x88.toByte()
        out[o++] = 0x18.toByte()
        out[o++] = 0x02.toByte()
        System.arraycopy(sessionBytes, 0, out, o, 26); o += 26
        System.arraycopy(msgBytes, 0, out, o, 8); o += 8
        System.arraycopy(DataConvertUtils.int2littleEndian(timeOffsetMs, 4), 0, out, o, 4); o += 4
        System.arraycopy(DataConvertUtils.int2littleEndian(audioChunk.size, 2), 0, out, o, 2); o += 2
        System.arraycopy(audioChunk, 0, out, o, audioChunk.size)
        return out
    }

    /**
     * 【切换测试】用当前 sessionId/msgId 发送语音流：语音开始 -> 按 640 字节分包发送 PCM -> 语音结束
     * 发完后点击「发文本(同msgId)」验证
     */
    private fun sendVoiceFlowTest() {
        // Both IDs must be non-blank. msgId starts empty and is filled only by connectWebSocket or
        // getOrGenerateMsgId, so on a freshly opened screen Connect must be tapped first.
        if (sessionId.isBlank() || msgId.isBlank()) {
            addLog("【切换测试】请先点击「连接」再发语音流")
            ToastUtils.show("请先点击连接")
            return
        }
        addLog("【切换测试】发语音流：语音开始 -> 发送 PCM(ceshi.pcm) -> 语音结束（同 msgId=$msgId）")
        // The voice-start packet is handed to decodeAIVoiceData on the main thread before the
        // worker thread is even created, so it goes in ahead of every voice packet.
        sendFlowCommand(3, "语音开始")
        Thread {
            try {
                val pcmBytes = assets.open(PCM_ASSET_NAME).use { it.readBytes() }
                val total = pcmBytes.size
                runOnUiThread { addLog("【切换测试】PCM 文件大小: $total bytes，按 $VOICE_PCM_CHUNK_BYTES 字节分包发送") }
                var offset = 0
                var packetCount = 0
                var timeOffsetMs = 0
                while (offset < total) {
                    // The last chunk may be shorter: a 6500-byte file gives ten 640-byte chunks
                    // and one of 100 bytes, 11 packets in all.
                    val chunkLen = minOf(VOICE_PCM_CHUNK_BYTES, total - offset)
                    val chunk = pcmBytes.copyOfRange(offset, offset + chunkLen)

                    // Each chunk becomes its own voice packet carrying the running time offset,
                    // and is passed to decodeAIVoiceData from this worker thread.
                    val blePacket = buildVoicePacket(sessionId, msgId, timeOffsetMs, chunk)

                    DeviceVoiceHandler.getInstance().decodeAIVoiceData(
                        DeviceDao.getCurrentDeviceMac(),
                        blePacket
                    )

                    packetCount++
                    offset += chunkLen
                    // The offset grows by 20 per packet whatever the chunk length, so packets
                    // carry 0, 20, 40 and so on; the 11-packet example ends at 200.
                    timeOffsetMs += 20
                    // Progress is logged at every tenth packet and once more for the final one, so
                    // the 6500-byte example logs after packets 10 and 11.
                    if (packetCount % 10 == 0 || offset >= total) {
                        runOnUiThread { addLog("【切换测试】已发送 $packetCount 包，共 $offset/$total bytes") }
                    }
                }
                // Voice-end is posted to the UI thread after the loop, and the catch posts it as
                // well, so voice-start is followed by voice-end on both paths.
                runOnUiThread {
                    sendFlowCommand(2, "语音结束")
                    addLog("【切换测试】语音流已结束（共 $packetCount 包），可点击「2. 发文本(同msgId)」验证")
                }
            } catch (e: Exception) {
                runOnUiThread {
                    addLog("【切换测试】读取 PCM 失败: ${e.message}，仅发送语音结束")
                    sendFlowCommand(2, "语音结束")
                    addLog("【切换测试】请将 ceshi.pcm 放入 app/src/main/assets/ 后重试")
                    ToastUtils.show("未找到 ceshi.pcm，已仅发送语音结束")
                }
            }
        }.start()
    }

    /**
     * 【切换测试】用当前 sessionId + msgId 发一条文本
     */
    private fun sendTextWithCurrentSession() {
        if (sessionId.isBlank() || msgId.isBlank()) {
            addLog("【切换测试】请先点击「连接」再操作，当前 sessionId 或 msgId 为空")
            ToastUtils.show("请先点击连接")
            return
        }
        // Five CJK characters at three UTF-8 bytes each, plus the five ASCII bytes of msgId, make
        // a 20-byte fragment, so totalLen is 20 and the packet is 63 bytes.
        val fragmentData = "测试文本同msgId".toByteArray(Charsets.UTF_8)

        val totalLen = fragmentData.size
        // Sent as one fragment at offset 0 with the current sessionId and msgId, so it matches the
        // IDs used by sendVoiceFlowTest as long as no reconnect happened in between.
        val packet = buildTextPacketByProtocol(sessionId, msgId, totalLen, 0, fragmentData)

        // 用当前 sessionId/msgId 直接本地处理
        addLog("【切换测试】发文本(同msgId) sessionId=$sessionId msgId=$msgId 内容=测试文本同msgId")
        DeviceVoiceHandler.getInstance().decodeAIVoiceData(DeviceDao.getCurrentDeviceMac(), packet)

        addLog("【切换测试】已调用 decodeAIVoiceData，请查看日志是否出现「收到文本分包」且无「忽略文本包」")
    }

    /**
     * 直接按固件格式的 BLE 包调用 decodeAIVoiceData 处理表端数据，收齐后会上传云端
     */
    private fun sendDeviceTextTest() {
        val hex = "88180341573039382f303030303030313631373733373236393431303030303030303030321b0000001b00e2809ce4bb8ae5a4a9e5a4a9e6b094e6808ee4b988e6a0b7e2809d"
        // The hex text is converted by CommonUtils.hexStringToByteArray and handed over as it is;
        // this path does not use the sessionId or msgId fields.
        val blePacket = CommonUtils.hexStringToByteArray(hex)
        addLog("表端 hex 转 byte: 长度=${blePacket.size}")

        DeviceVoiceHandler.getInstance().decodeAIVoiceData(
            DeviceDao.getCurrentDeviceMac(),
            blePacket
        )
        addLog("已调用 decodeAIVoiceData 处理表端数据，收齐后会上传云端")
        addLog("========================================")
    }

    /**
     * 添加日志到显示区域（自动滚动到底部）
     */
    private fun addLog(message: String) {
        // Callable from worker threads, because the timestamp, the append and the scroll all run
        // inside runOnUiThread; on the main thread the block runs immediately.
        runOnUiThread {
            // A new formatter on each call keeps SimpleDateFormat confined to the UI thread; the
            // pattern gives 24-hour hours, minutes and seconds.
            val timestamp = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())
            val logMessage = "[$timestamp] $message\n"
            binding.tvLog.append(logMessage)
            
            // 自动滚动到底部
            val scrollView = binding.tvLog
            val layout = scrollView.layout
            // getLineTop(lineCount) is the y position just past the last line. layout is null
            // before the first layout pass, which gives 0 and a scroll to the top.
            val lineTop = layout?.getLineTop(binding.tvLog.lineCount) ?: 0
            // Scrolls so that the last line sits at the bottom edge: content 1200 px tall in a 400
            // px view scrolls to 800, and content shorter than the view resets to 0.
            val scrollAmount = lineTop - scrollView.height
            if (scrollAmount > 0) {
                scrollView.scrollTo(0, scrollAmount)
            } else {
                scrollView.scrollTo(0, 0)
            }
        }
    }

    private fun convertOpusToOggOpus(base64String: String) {
        try {
            addLog("========== 开始转换 Opus Base64 为 Ogg Opus ==========")
            addLog("Base64 字符串长度: ${base64String.length}")
            
            // 1. Base64 解码
            val opusData = try {
                // trim strips surrounding whitespace before decoding; an invalid character throws,
                // and the catch logs it and returns before any file is touched.
                java.util.Base64.getDecoder().decode(base64String.trim())
            } catch (e: Exception) {
                addLog("❌ Base64 解码失败: ${e.message}")
                ToastUtils.show("Base64 解码失败")
                return
            }
            
            addLog("✅ Base64 解码成功，原始 Opus 数据大小: ${opusData.size} bytes")
            
            // 2. Opus 分包（优先按 2 字节长度前缀分包，失败再按 TOC 字节分包）
            val opusPackets = splitOpusPacketsByLengthPrefix(opusData)
                ?: splitOpusPackets(opusData)
            
            // Length-prefix splitting, tried first, returns null unless the whole buffer parses
            // cleanly; only then is the heuristic TOC splitter used, which always returns a list,
            // possibly an empty one.
            addLog("✅ 分割完成，共 ${opusPackets.size} 个 Opus 包")
            
            // 3. 创建输出文件
            val outputDir = AppPath.getAppRootCache()
            // Fixed output name in the app cache: each conversion deletes the previous file and
            // writes a new one in its place.
            val outputFile = File(outputDir, "converted_from_base64.opus")
            
            // 删除已存在的文件
            if (outputFile.exists()) {
                outputFile.delete()
            }
            
            val outputStream = FileOutputStream(outputFile)
            // OggOpus 写入器：48kHz、单声道、不设置 bandwidth
            val oggOpusWriter = OggOpusWriter(
                48000,
                WATCH_OPUS_CHANNELS,   // 1（单声道）
                null
            )
            
            // Header, packets and trailer go to the same stream in that order. The finally block
            // closes the stream even when a write throws, and the outer catch then reports the
            // failure.
            try {
                // 初始化（写入头部）
                oggOpusWriter.initialize(outputStream)
                
                addLog("✅ Ogg Opus 文件头写入完成（手表参数: ${WATCH_OPUS_SAMPLE_RATE}Hz, ${WATCH_OPUS_CHANNELS}ch, ${WATCH_OPUS_FRAME_MS}ms 帧）")
                
                // 4. 写入所有 Opus 包
                var packetCount = 0
                opusPackets.forEachIndexed { index, packet ->
                    oggOpusWriter.writeOpusFrame(outputStream, packet)
                    packetCount++
                    
                    if (packetCount % 10 == 0) {
                        // Logged only at multiples of ten, so a count such as 47 prints no final
                        // progress line; the completion lines follow anyway.
                        addLog("📦 已写入 $packetCount/${opusPackets.size} 个包")
                    }
                }
                
                // 5. 完成写入（写入尾部）
                oggOpusWriter.finalize(outputStream)
                outputStream.flush()
                
                addLog("✅ Ogg Opus 文件写入完成")
                addLog("文件路径: ${outputFile.absolutePath}")
                addLog("文件大小: ${outputFile.length() / 1024} KB")
            } finally {
                outputStream.close()
            }
            
            // 6. 播放转换后的文件
            addLog("========== 开始播放转换后的 Ogg Opus 文件 ==========")
            // Playback starts only after the stream has been closed, reusing the shared helper,
            // which is created here if no earlier play action made it.
            if (opusPlayerHelper == null) {
                opusPlayerHelper = OpusPlayerHelper(this)
            }
            
            val audioUri = "file://${outputFile.absolutePath}"
            addLog("音频URI: $audioUri")
            opusPlayerHelper?.play(audioUri)
            
            addLog("✅ 播放命令已发送")
            ToastUtils.show("转换完成，开始播放")
            
        } catch (e: Exception) {
            addLog("❌ 转换失败: ${e.message}")
            e.printStackTrace()
            ToastUtils.show("转换失败: ${e.message}")
        }
    }

    /**
     * 按 2 字节小端长度前缀分包（每包：[长度低字节][长度高字节][Opus 包]）
     *
     * @param data Opus 二进制数据
     * @return 解析出的 Opus 包列表；长度非法、包首字节最高位为 1 或未恰好解析完全部数据时返回 null，由调用方走 splitOpusPackets 按 TOC 分包
     */
    private fun splitOpusPacketsByLengthPrefix(data: ByteArray): List<ByteArray>? {
        // Fewer than three bytes cannot hold a 2-byte length plus a 1-byte packet, so the method
        // gives up at once.
        if (data.size < 3) return null
        val packets = mutableListOf<ByteArray>()
        var offset = 0
        while (offset + 2 <= data.size) {
            // Low byte first: bytes 0x03 0x00 give 3, and 0x00 0x01 give 256.
            val len = (data[offset].toInt() and 0xFF) or ((data[offset + 1].toInt() and 0xFF) shl 8)
            // A length of zero, a length above 1275, or one running past the end rejects the whole
            // buffer rather than just this packet.
            if (len <= 0 || len > 1275) return null
            if (offset + 2 + len > data.size) return null
            val packet = data.sliceArray(offset + 2 until offset + 2 + len)
            // A packet whose first byte has its top bit set is rejected; the TOC splitter uses the
            // same top-bit test.
            val isValidOpus = packet.isNotEmpty() && (packet[0].toInt() and 0x80) == 0
            if (!isValidOpus) return null
            packets.add(packet)
            offset += 2 + len
        }
        // All or nothing: the loop must land exactly on the end. For 03 00 A B C the single packet
        // ABC ends at offset 5, the size; one stray trailing byte leaves offset short of size and
        // yields null.
        if (packets.isEmpty() || offset != data.size) return null
        return packets
    }
    
    /**
     * 分割 Opus 数据为多个独立的 Opus 包（基于 TOC 字节分包，回退方案）
     */
    private fun splitOpusPackets(opusData: ByteArray): List<ByteArray> {
        // Each step takes a length from the RFC-style parser, or from the estimate when that
        // returns 0, clamps it to what remains, then widens it when the next byte has its top bit
        // set. Every accepted length is positive, so offset always advances and the loop ends.
        val packets = mutableListOf<ByteArray>()
        var offset = 0
        
        while (offset < opusData.size) {
            // 优先用 RFC 6716 方法算包长度，失败再用估算方法
            var packetLength = parseOpusPacketSizeRfc6716(opusData, offset)
            if (packetLength <= 0) {
                packetLength = parseOpusPacketSize(opusData, offset)
            }
            
            if (packetLength <= 0) {
                break
            }
            
            // 确保不会超出数据范围
            val remaining = opusData.size - offset
            // Clamped to the bytes left: with 50 bytes remaining and a length of 95, the packet
            // takes the remaining 50.
            var finalLength = Math.min(packetLength, remaining)
            
            if (finalLength <= 0) {
                break
            }
            
            // 验证：检查下一个字节是否是有效的 TOC 字节（避免误判）
            if (offset + finalLength < opusData.size) {
                val nextByte = opusData[offset + finalLength].toInt() and 0xFF
                // When the byte right after the candidate has its top bit set, the packet is
                // stretched to the next byte whose top bit is clear, or to the end of the data.
                // For example, if a packet at offset 0 would end at 100 but bytes 100 and 101 have
                // the top bit set, it grows to 102.
                if ((nextByte and 0x80) != 0) {
                    // 下一个字节的最高位为1，不是有效的TOC，包延伸到下一个有效的 TOC 字节（最高位为0）
                    val nextTocOffset = scanToNextValidToc(opusData, offset + finalLength)
                    if (nextTocOffset > offset) {
                        finalLength = nextTocOffset - offset
                    }
                }
            }
            
            val packet = opusData.sliceArray(offset until offset + finalLength)
            packets.add(packet)
            offset += finalLength
        }
        
        return packets
    }
    
    /**
     * 估算单个 Opus 包的大小
     * 
     * Opus 包格式：TOC 字节 + 可选的帧数/帧长信息 + 压缩数据
     * 
     * @param data Opus 数据
     * @param offset 当前解析位置
     * @return 估算的包大小（字节），0 表示已到数据末尾
     */
    private fun parseOpusPacketSize(data: ByteArray, offset: Int): Int {
        // Returns 0 only at or past the end; at any other offset the result is 200 or lies within
        // 20..1000, so the caller always advances.
        if (offset >= data.size) {
            return 0
        }
        
        // 读取 TOC 字节
        val toc = data[offset].toInt() and 0xFF
        
        // 最高位为1时不是有效的 TOC 字节，返回保守估计
        if ((toc and 0x80) != 0) {
            return 200
        }
        
        // TOC 字节格式：
        // Bit 7-3: 配置号
        // Bit 1-0: 帧数编码
        val config = (toc ushr 3) and 0x1F
        // config is bits 7..3 (0..31) and the frame-count code is bits 1..0; bit 2 plays no part
        // in this estimate. A first byte of 0x78 gives config 15 and code 0.
        val frameCountCode = toc and 3
        
        // 按帧数编码估算包大小（经验值）
        val estimatedSize = when (frameCountCode) {
            // The result is this estimate plus 5 per config step, clamped to 20..1000: 0x78 gives
            // 20 + 15 × 5 = 95. Code 3 with config 0 and a count of 50 gives 50 × 20 = 1000, the
            // cap; a count of 0 counts as 128 and is capped too.
            0 -> 20      // 单帧
            1 -> 40      // 两帧，等长
            2 -> 80      // 两帧，不等长
            else -> {
                // 任意帧数：第二个字节低 7 位为帧数（0 视为 128）
                if (offset + 1 < data.size && config < 16) {
                    val frameCount = data[offset + 1].toInt() and 0x7F
                    (if (frameCount == 0) 128 else frameCount) * 20
                } else {
                    200
                }
            }
        }
        
        // 限制在 20-1000 字节之间
        return Math.max(20, Math.min(estimatedSize + config * 5, 1000))
    }

    /**
     * 从 start 开始查找下一个最高位为 0 的字节（有效的 TOC 字节），找不到时返回数据长度
     */
    private fun scanToNextValidToc(opusData: ByteArray, start: Int): Int {
        // Returns start itself when that byte already has its top bit clear, and opusData.size
        // when no such byte remains, so the caller's packet then runs to the end.
        var offset = start
        while (offset < opusData.size) {
            val b = opusData[offset].toInt() and 0xFF
            if ((b and 0x80) == 0) return offset
            offset++
        }
        return opusData.size
    }

    /**
     * RFC 6716 Opus packet 长度计算（包含 TOC 字节），结果限制在 1-1275 之间，0 表示解析失败。
     * 用于从混合流中提取出完整的单包数据再送 Ogg。
     */
    private fun parseOpusPacketSizeRfc6716(opusData: ByteArray, offset: Int): Int {
        // Counts the first byte, any length or count bytes and the frame bytes, then clamps to
        // 1..1275. A read past the end, or a first byte with its top bit set, returns 0, which
        // sends the caller to the estimator.
        if (offset >= opusData.size) return 0
        val toc = opusData[offset].toInt() and 0xFF
        if (toc and 0x80 != 0) return 0
        val config = (toc ushr 3) and 31
        val count = toc and 3
        val off = offset + 1
        if (off >= opusData.size) return 0
        val size = when (count) {
            0 -> {
                // Code 0 reads one length field after the first byte: a field byte of 50 gives 1 +
                // 1 + 50 = 52.
                val n = readOneFrameLength(opusData, off) ?: return 0
                1 + n.second + n.first
            }
            1 -> {
                val n = readOneFrameLength(opusData, off) ?: return 0
                // Code 1 reads one length field and counts that length twice: a field of 40 gives
                // 1 + 1 + 80 = 82.
                1 + n.second + n.first * 2
            }
            2 -> {
                val n1 = readOneFrameLength(opusData, off) ?: return 0
                // The second length field starts right after the first, whether the first used 1
                // or 2 bytes.
                val n2 = readOneFrameLength(opusData, off + n1.second) ?: return 0
                // Code 2 reads two consecutive length fields: lengths 30 (one byte) and 264 (two
                // bytes) give 1 + 1 + 2 + 30 + 264 = 298.
                1 + n1.second + n2.second + n1.first + n2.first
            }
            else -> {
                // 帧数：低 6 位，0 视为 128（超出 127 视为无效）；最高位为 VBR 标志，次高位为填充标志
                val countByte = opusData[off].toInt() and 0xFF
                // The count takes six bits, and a zero is mapped to 128 and then rejected by the >
                // 127 test, so only counts 1..63 get past here.
                var frameCount = countByte and 0x3F
                if (frameCount == 0) frameCount = 128
                if (frameCount <= 0 || frameCount > 127) return 0
                // Without the VBR flag the packet carries no frame lengths, so its size is not known here.
                if ((countByte and 0x80) == 0) return 0
                // Frame lengths start after the TOC, the count byte and any padding length bytes.
                var lengthsStart = offset + 2
                var paddingTotal = 0
                if ((countByte and 0x40) != 0) {
                    while (true) {
                        if (lengthsStart >= opusData.size) return 0
                        // Padding length bytes: each 255 adds 254 and reading continues, while any
                        // other value adds itself and stops. The bytes 255 then 10 give 264 and
                        // move lengthsStart on by two.
                        val p = opusData[lengthsStart++].toInt() and 0xFF
                        paddingTotal += if (p == 255) 254 else p
                        if (p != 255) break
                    }
                }
                if (config < 16) {
                    // 每帧 1 字节长度
                    if (lengthsStart + frameCount > opusData.size) return 0
                    var framesTotal = 0
                    for (i in 0 until frameCount) {
                        framesTotal += opusData[lengthsStart + i].toInt() and 0xFF
                    }
                    // One-byte lengths apply when config is below 16. Three frames of 10, 20 and
                    // 30 bytes with no padding give lengthsStart - offset = 2, so 3 + 2 + 60 + 0 =
                    // 65.
                    frameCount + (lengthsStart - offset) + framesTotal + paddingTotal
                } else {
                    // 每帧 2 字节小端长度
                    if (lengthsStart + frameCount * 2 > opusData.size) return 0
                    var framesTotal = 0
                    for (i in 0 until frameCount) {
                        val p = lengthsStart + i * 2
                        framesTotal += (opusData[p].toInt() and 0xFF) or ((opusData[p + 1].toInt() and 0xFF) shl 8)
                    }
                    // Two-byte lengths apply when config is 16 or more: the length bytes count
                    // twice per frame, added to the first and count bytes, any padding length
                    // bytes, the frame data and the padding total.
                    frameCount * 2 + (lengthsStart - offset) + framesTotal + paddingTotal
                }
            }
        }
        // The final clamp keeps every success within 1..1275, so a computed size above 1275 is cut
        // down rather than rejected.
        return size.coerceIn(1, 1275)
    }

    /**
     * Returns the length and the number of bytes it used, or null when the field would run past
     * the end. A 252 followed by 3 gives 3 × 4 + 252 = 264 over 2 bytes; a lone 252 at the last
     * index returns null.
     */
    private fun readOneFrameLength(data: ByteArray, off: Int): Pair<Int, Int>? {
        if (off >= data.size) return null
        val first = data[off].toInt() and 0xFF
        return when {
            // Values 0..251 are the length itself, stored in one byte.
            first < 252 -> Pair(first, 1)
            else -> {
                if (off + 2 > data.size) return null
                // Values 252..255 take a second byte: length = second * 4 + first, using 2 bytes.
                val length = (data[off + 1].toInt() and 0xFF) * 4 + first
                Pair(length, 2)
            }
        }
    }

    /**
     * Holds the fixed serial written into both JSON envelopes and into the sign input.
     */
    companion object {
        // 固定设备序列号（用于测试）
        private const val DEVICE_SN = "SN202500100001"
    }
}
