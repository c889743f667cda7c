/*
 * A developer test screen whose buttons each fire one isolated action against the band, the server
 * or local files. The device MAC arrives in the launching Intent and is passed to every server
 * upload and query. Upload buttons build batches of generated health readings and send them
 * through HealthNet, logging the callback result. Three buttons form a file pipeline in the OTA
 * cache folder: one extracts string values from strings.xml, one extracts their keys, and one
 * recombines the keys with per-language value files into new resource XML files. Other buttons
 * send band commands, speak a TTS phrase, or disconnect and unpair a Bluetooth device.
 */
package com.evdevan.xunoversea.mibrofit.view.app.Test;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.google.gson.Gson;
import com.evdevan.xunoversea.mibrofit.Biz.send.DeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceOtherDataDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSleepModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceStepModel;
import com.evdevan.xunoversea.mibrofit.net.HealthNet;
import com.evdevan.xunoversea.mibrofit.util.AMap.MapUtil;
import com.evdevan.xunoversea.mibrofit.util.BluetoothUtils;
import com.evdevan.xunoversea.mibrofit.util.baidu.BaiDuTTSUtils;
import com.evdevan.xunoversea.mibrofit.widget.CircleProgressButton;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.File.FileSupport;

public class TestActivity extends BaseActivity {


    @BindView(R.id.et_language)
    EditText etLanguage;

    @BindView(R.id.mSeekBar)
    SeekBar mSeekBar;

    @BindView(R.id.mCircleProgressButton)
    CircleProgressButton mCircleProgressButton;

    private String TAG = "TestActivity";


    /**
     * Device MAC taken from the "mac" Intent extra; every HealthNet call in this screen sends it,
     * so a launch without that extra passes null.
     */
    private String mac;

    /**
     * Cached system Bluetooth device for openNo; it is filled on first use and then reused.
     */
    private BluetoothDevice mBleDevice;


    /**
     * Binds the annotated views to this activity, so the seek bar and progress button fields are
     * filled before loadData and initListener use them. The TTS singleton is requested here, and
     * btn23 asks for the same instance again.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mac = getIntent().getStringExtra("mac");
        ButterKnife.bind(this);
        BaiDuTTSUtils.getInstance();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LogUtil.e(TAG, "mac = " + mac);
    }

    @Override
    protected void loadData() {
        // The progress button's completion callback only logs, so it shows when the widget fires
        // its click.
        mCircleProgressButton.setListener(new CircleProgressButton.OnCircleProgressButtonListener() {
            @Override
            public void onClick() {
                LogUtil.e(TAG,"完成");
            }
        });
    }

    @Override
    protected void initListener() {
        // Sets the seek bar range to 0 to 100; the listener reacts to nothing, so dragging has no
        // effect beyond the bar itself.
        mSeekBar.setMax(100);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_test;
    }


    /**
     * One handler for every listed button, dispatched by view id. btn20 is bound but has no case,
     * so it falls through to default and does nothing.
     */
    @OnClick({R.id.btn1, R.id.btn2, R.id.btn3,
                    R.id.btn4, R.id.btn5, R.id.btn6,
                    R.id.btn7, R.id.btn8, R.id.btn9,
                    R.id.btn10,R.id.btn11,R.id.btn12,
                    R.id.btn13,R.id.btn20,R.id.btn21,R.id.btn22,
                    R.id.btn23,R.id.btn24,R.id.btn25,
                    R.id.btn30,R.id.btn31
            })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                upHear();
                break;
            case R.id.btn2:
                upStep();
                break;
            case R.id.btn3:
                upOxygen();
                break;
            case R.id.btn4:
                upPressure();
                break;
            case R.id.btn5:
                upTire();
                break;
            case R.id.btn6:
                upSleep();
                break;
            case R.id.btn7:
                // Integer.valueOf throws NumberFormatException on empty or non-numeric input, and
                // it is caught and logged here.
                try {
                    DeviceOrderBiz.setBandLanguage(Integer.valueOf(etLanguage.getText().toString()));
                } catch (NumberFormatException e) {
                    LogUtil.e(TAG, e.getMessage());
                }
                break;
            case R.id.btn8:
                new HealthNet().getLastImmunityTime(mac, new HealthNet.OnGetLastTimeCallBack() {
                    @Override
                    public void onFail(int code, String msg) {
                        Talk.showToast(msg);
                    }

                    @Override
                    public void onSuccess(long lastTime) {
                        Talk.showToast("成功");
                    }
                });
                break;
            case R.id.btn9:
                long weekTime = DateSupport.addDay(System.currentTimeMillis(), -7);
                // Reads the local "免疫力" records that have not yet been uploaded and logs them as
                // JSON, so the pending queue can be inspected.
                List<DeviceOtherDataModel> deviceOtherDataList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("免疫力");
                LogUtil.e(TAG, new Gson().toJson(deviceOtherDataList));
                break;
            case R.id.btn10:
                // Reads every local "免疫力" record, uploaded or not, to compare with the btn9
                // output.
                deviceOtherDataList = DeviceOtherDataDao.getDateListByAll("免疫力");
                LogUtil.e(TAG, new Gson().toJson(deviceOtherDataList));
                break;
            case R.id.btn11:
                // Pulls the text value out of each single-line string resource and writes one
                // value per line to "翻译文本.txt". For a line such as <string name="ok">OK</string>,
                // startPos is the index after the two characters of the quote-and-bracket pair,
                // which is the O, and endPos is the "<" of "</string>", so "OK" is taken. Any
                // exception ends the read, but whatever was gathered is still logged and saved.
                StringBuilder result = new StringBuilder();
                try (FileReader fr = new FileReader(AppPath.getAppOTACache() + "strings.xml");
                     BufferedReader br = new BufferedReader(fr)) {
                    while (true) {
                        String line = br.readLine();
                        if (line == null) {
                            break;
                        }
                        if (line.contains("<string name=")) {
                            int startPos = line.indexOf("\">") + 2;
                            int endPos = line.indexOf("</string>");

                            LogUtil.e(TAG, line + "    " + startPos + "    |" + line.substring(startPos, endPos));
                            result.append(line.substring(startPos, endPos));
                            result.append("\n");
                        }
                    }
                    br.close();
                    fr.close();
                } catch (Exception e) {
                    LogUtil.e(TAG, e.getMessage());
                }
                LogUtil.e(TAG, result.toString());
                FileSupport.saveFile(result.toString(), AppPath.getAppOTACache() + "翻译文本.txt");
                break;
            // Does the same scan as btn11 but keeps the key between name=" and ">. The +6 skips
            // the six characters of name=", so for <string name="ok">OK</string> the key is "ok".
            // The keys go to Key.txt in the same line order as the btn11 values, which getXML
            // relies on.
            case R.id.btn12:
                result = new StringBuilder();
                try (FileReader fr = new FileReader(AppPath.getAppOTACache() + "strings.xml");
                     BufferedReader br = new BufferedReader(fr)) {
                    while (true) {
                        String line = br.readLine();
                        if (line == null) {
                            break;
                        }
                        if (line.contains("<string name=")) {
                            int startPos = line.indexOf("name=\"") + 6;
                            int endPos = line.indexOf("\">");
                            result.append(line.substring(startPos, endPos));
                            result.append("\n");
                        }
                    }
                    br.close();
                    fr.close();
                } catch (Exception e) {
                    LogUtil.e(TAG, e.getMessage());
                }
                LogUtil.e(TAG, result.toString());
                FileSupport.saveFile(result.toString(), AppPath.getAppOTACache() + "Key.txt");
                break;
            // Builds one resource XML per listed language. Each call needs Key.txt (written by
            // btn12) and a file named after the language plus ".txt" in the OTA cache folder.
            case R.id.btn13:
                getXML("阿拉伯语");
                getXML("波兰语");
                getXML("德语");
                getXML("俄语");
                getXML("法语");
                getXML("繁体中文");
                getXML("韩语");
                getXML("简体中文");
                getXML("马来语");
                getXML("葡萄牙语");
                getXML("日语");
                getXML("泰语");
                getXML("土耳其语");
                getXML("西班牙语");
                getXML("希腊语");
                getXML("意大利语");
                getXML("印尼语");
                getXML("英语");
                break;
            case R.id.btn21:
                // Asks the band for sleep data starting one day before now; btn22 does the same
                // with a seven-day start.
                long time = DateSupport.addDay(new Date().getTime(), -1);
                DeviceOrderBiz.syncSleepData( time);
                break;
            case R.id.btn22:
                time = DateSupport.addDay(new Date().getTime(), -7);
                DeviceOrderBiz.syncSleepData( time);
                break;
            case R.id.btn23:
                BaiDuTTSUtils.getInstance().getSynthesizer().speak("你已经打破历史记录，跑步10.28公里，用时66分5秒，继续加油吧！");
                break;
            case R.id.btn24:
                openNo();
                break;
            case R.id.btn25:
                writeBle();
                break;
            case R.id.btn30:
                DeviceOrderBiz.smartWarnNoContent(7,1);
                break;
            case R.id.btn31:
                DeviceOrderBiz.setSmartWarnCarryContent(7,2,"测试:哈哈哈");
                break;
                default:
                break;
        }
    }

    /**
     * Looks up a system Bluetooth device by a fixed MAC rather than the Intent's mac, so openNo
     * always acts on that one device.
     */
    private void getSysBle() {
        mBleDevice = BluetoothUtils.getSystemBleDevice("EA:FC:97:C0:3E:55");
    }

    /**
     * Disconnects the device in fastble by wrapping the system device in a BleDevice with zero
     * RSSI and no scan record, then removes the system pairing. The disconnect comes first, so the
     * unpair runs on a link the library no longer holds.
     */
    private void openNo() {
        if (mBleDevice == null) {
            getSysBle();
        }
        BleDevice bleDevice = new BleDevice(mBleDevice, 0, null, 0);
        BleManager.getInstance().disconnect(bleDevice);
        BluetoothUtils.unPairDevice(mBleDevice);
    }

    /**
     * Pairs line n of Key.txt with line n of the language file to emit <string
     * name="key">value</string> entries. If the language file has fewer lines than Key.txt,
     * values.get throws and the empty catch ends the loop. If the language file is missing,
     * getResult returns an empty list and the first get throws. In both cases the file is still
     * closed with </resources> and saved as the language name plus ".xml", holding only the
     * entries written so far.
     */
    private void getXML(String languageName) {
        StringBuilder result = new StringBuilder();
        result.append("<resources>");
        try (FileReader fr = new FileReader(AppPath.getAppOTACache() + "Key.txt");
             BufferedReader br = new BufferedReader(fr)) {
            List<String> values = getResult(languageName + ".txt");
            int pos = 0;
            while (true) {
                String key = br.readLine();
                if (key == null) {
                    break;
                }
                result.append("    <string name=\"");
                result.append(key);
                result.append("\">");
                result.append(values.get(pos));
                result.append("</string>\n");
                pos++;
            }
            br.close();
            fr.close();
        } catch (Exception e) {
        }
        result.append("</resources>");
        FileSupport.saveFile(result.toString(), AppPath.getAppOTACache() + languageName + ".xml");
    }

    /**
     * Returns the file's lines in order. On any exception it logs and returns the lines read
     * before the failure, so a missing file gives an empty list, not null.
     */
    public List<String> getResult(String tableName) {
        List<String> result = new ArrayList<>();
        try {
            FileReader fr = new FileReader(AppPath.getAppOTACache() + tableName);
            BufferedReader br = new BufferedReader(fr);
            while (true) {
                String line = br.readLine();
                if (line == null) {
                    break;
                }
                result.add(line);
            }
            br.close();
            fr.close();
            return result;
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * 读取txt文件的内容
     *
     * @param file 想要读取的文件路径
     * @return 返回文件内容
     */
    public static String ReadTxtFile(String file) {
        // Concatenates every line with a trailing newline. A directory path returns an empty
        // string, and an IOException partway through returns the text read so far.
        String result = "";
        File myFile = new File(file);
        if (!myFile.isDirectory()) {
            try {
                FileInputStream fin = new FileInputStream(myFile);
                InputStreamReader isr = new InputStreamReader(fin);
                BufferedReader bReader = new BufferedReader(isr);
                String mimeTypeLine = null;
                while ((mimeTypeLine = bReader.readLine()) != null) {
                    result += mimeTypeLine + "\n";
                }
                fin.close();
            } catch (IOException e) {
            }
        }
        return result;
    }


    /**
     * Generates one heart-rate reading every 600 seconds over the loop range. That is (1589558400
     * - 1589385600) / 600 = 288 steps, plus the start, giving 289 records. Timestamps are counted
     * in seconds and multiplied by 1000 for the model. With getRandom(0, 220) the values fall in
     * 0..219.
     */
    private void upHear() {
        List<DeviceOtherDataModel> data = new ArrayList<>();
        for (long start = 1589385600; start <= 1589558400; start += (10 * 60)) {
            data.add(new DeviceOtherDataModel("心率", getRandom(0, 220), start * 1000, ""));
        }
        HealthNet healthNet = new HealthNet();
        healthNet.setBatchHeartbeat(mac, data, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LogUtil.e(TAG, "onFail  code = " + code + "    msg = " + msg);
            }

            @Override
            public void onSuccess() {
                LogUtil.e(TAG, "上传成功");
            }
        });
    }


    /**
     * Generates hourly step records: 3456000 / 3600 = 960 steps, so 961 records. Each holds
     * 400..1000 steps, and the calorie value comes from MapUtil.getKcal with 60 as its first
     * argument.
     */
    private void upStep() {
        List<DeviceStepModel> data = new ArrayList<>();
        for (long start = 1585670400; start <= 1589126400; start += (60 * 60)) {
            int step = getRandom(400, 1000);
            int kcal = (int) MapUtil.getKcal(60, step);
            data.add(new DeviceStepModel(step, kcal, start * 1000, ""));
        }
        HealthNet healthNet = new HealthNet();
        healthNet.setBatchStep(mac, data, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LogUtil.e(TAG, "onFail  code = " + code + "    msg = " + msg);
            }

            @Override
            public void onSuccess() {
                LogUtil.e(TAG, "上传成功");
            }
        });
    }

    /**
     * Generates hourly oxygen readings over 604800 seconds, giving 169 records. getRandom(70, 100)
     * yields 70..100.
     */
    private void upOxygen() {
        List<DeviceOtherDataModel> data = new ArrayList<>();
        for (long start = 1588521600; start <= 1589126400; start += (60 * 60)) {
            data.add(new DeviceOtherDataModel("血氧", getRandom(70, 100), start * 1000, ""));
        }
        HealthNet healthNet = new HealthNet();
        healthNet.setBatchOxygen(mac, data, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LogUtil.e(TAG, "onFail  code = " + code + "    msg = " + msg);
            }

            @Override
            public void onSuccess() {
                LogUtil.e(TAG, "上传成功");
            }
        });
    }


    /**
     * Hourly blood-pressure records, 961 in all, each with two values: getRandom(90, 139) yields
     * 90..139 and getRandom(60, 89) yields 60..89.
     */
    private void upPressure() {
        List<DeviceOtherDataModel> data = new ArrayList<>();
        for (long start = 1585670400; start <= 1589126400; start += (60 * 60)) {
            data.add(new DeviceOtherDataModel("血压", getRandom(90, 139), getRandom(60, 89), start * 1000, ""));
        }
        HealthNet healthNet = new HealthNet();
        healthNet.setBatchPressure(mac, data, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LogUtil.e(TAG, "onFail  code = " + code + "    msg = " + msg);
            }

            @Override
            public void onSuccess() {
                LogUtil.e(TAG, "上传成功");
            }
        });
    }


    /**
     * Hourly fatigue records, 961 in all, with values from getRandom(20, 100) in 20..100.
     */
    private void upTire() {
        List<DeviceOtherDataModel> data = new ArrayList<>();
        for (long start = 1585670400; start <= 1589126400; start += (60 * 60)) {
            data.add(new DeviceOtherDataModel("疲劳度", getRandom(20, 100), start * 1000, ""));
        }
        HealthNet healthNet = new HealthNet();
        healthNet.setBatchTire(mac, data, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LogUtil.e(TAG, "onFail  code = " + code + "    msg = " + msg);
            }

            @Override
            public void onSuccess() {
                LogUtil.e(TAG, "上传成功");
            }
        });
    }


    /**
     * Sends an empty sleep list, so only the server's handling of an empty batch is exercised.
     */
    private void upSleep() {
        ArrayList<DeviceSleepModel> data = new ArrayList<>();
        HealthNet healthNet = new HealthNet();
        healthNet.setBatchSleep(mac, data, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LogUtil.e(TAG, "onFail  code = " + code + "    msg = " + msg);
            }

            @Override
            public void onSuccess() {
                LogUtil.e(TAG, "上传成功");
            }
        });
    }


    /**
     * Takes nextInt(endNum), giving 0..endNum-1, reduces it modulo the span endNum - startNum + 1,
     * then adds startNum. For (70, 100): nextInt gives 0..99, % 31 gives 0..30, and +70 gives
     * 70..100. When startNum is 0 the modulo changes nothing, so (0, 220) tops out at 219. endNum
     * must be positive or nextInt throws IllegalArgumentException.
     */
    public static int getRandom(int startNum, int endNum) {
        Random rand = new Random();
        return rand.nextInt(endNum) % (endNum - startNum + 1) + startNum;
    }




    private void writeBle() {
    }


}
