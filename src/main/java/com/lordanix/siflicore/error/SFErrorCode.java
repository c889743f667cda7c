/*
 * Defines the int error codes stored in SFError.code, grouped as BLE link failures (1 to 11 and
 * 22), general task, file and SPP transport errors (12 to 21 and 25), Wi-Fi P2P failures (30 to
 * 37) and a general permission error (38).
 */
package com.lordanix.siflicore.error;

/**
 * SFError.makeDevError uses SF_DEVICE_ERROR_CODE, and SFWifiP2PManager reports
 * SF_PERMISSION_DENIED along with codes 30, 31, 33, 34, 35 and 36.
 */
public class SFErrorCode {
	public static final int BLE_EXCEPTION=1;
	/**
	 * 
	 *设备断开
	 */
	public static final int BLE_DISCONNECTED=2;
	/**
	 *连接失败
	 */
	public static final int BLE_FAIL_TO_CONNECT=3;
	
	/**
	 *注册notify失败，可能需要重试
	 */
	public static final int BLE_NOTIFY_LISTEN_FAIL=4;
	
	/**
	 *设置mtu失败
	 */
	public static final int BLE_SET_MTU_FAIL=5;

	/**
	 *特征写失败
	 */
	public static final int BLE_WRITE_CHARICTER_FAIL=6;

	/**
	 * 
	 *设备没有握手成功
	 */
	public static final int BLE_DEVICE_NOT_HANDSHAKE=7;
	
	/**
	 * 
	 *搜索设备超时
	 */
	public static final int BLE_SEARCH_TIMEOUT=8;
	/**
	 * 
	 *连接设备握手超时
	 */
	public static final int BLE_HANDSHAKE_TIMEOUT=9;
	/**
	 *  蓝牙没有打开
	 */
	public static final int BLE_NOT_ENABLE=10;
	/**
	 *  没有mac地址
	 */
	public static final int BLE_NO_MAC=11;
	/**
	 *  任务超时
	 */
	public static final int SF_TASK_TIME_OUT=12;
	/**
	 *  串口传输关键报文返回错误
	 */
	public static final int SF_SERIAL_TRANSPORT_RSP_ERROR=13;
	/**
	 * 手动 停止
	 */
	public static final int SF_MANUAL_STOP=14;
	/**
	 * 无效的参数
	 */
	public static final int SF_INVALID_PARAM=15;
	/**
	 * 回包带回错误代码
	 */
	public static final int SF_DEVICE_ERROR_CODE=16;
	
	/**
	 * 读取文件失败
	 */
	public static final int SF_FAIL_TO_READ_FILE=17;
	
	/**
	 *  spp连接超时
	 */
	public static final int SF_SPP_CONNECT_TIMEOUT=18;
	
	/**
	 * spp写失败
	 */
	public static final int SF_SPP_WRITE_FAIL=19;

	/**
	 *  spp连接失败
	 */
	public static final int SF_SPP_CONNECT_FAIL=20;

	/**
	 *  spp读数据失败
	 */
	public static final int SF_SPP_READ_FAIL=21;

	/**
	 * Callers compare these values as plain ints, so a new constant must not reuse a number that
	 * is already taken.
	 */
	public static final int BLE_CHARICTER_NOT_FOUND=22;

	/**
	 * Numbers 23, 24 and 26 to 29 are not defined in this class, so 25 follows 22 and the Wi-Fi
	 * P2P block starts at 30.
	 */
	public static final int SF_FAIL_TO_WRITE_FILE=25;

	/**
	 * 手机不支持Wi-Fi P2P
	 */
	public static final int SF_WIFI_P2P_NOT_SUPPORTED=30;

	/**
	 * Wi-Fi P2P未启用
	 */
	public static final int SF_WIFI_P2P_DISABLED=31;

	/**
	 * Wi-Fi P2P权限不足
	 */
	public static final int SF_WIFI_P2P_PERMISSION_DENIED=32;
	/**
	 * 扫描失败
	 */
	public static final int SF_WIFI_P2P_DISCOVERY_FAILED=33;
	/**
	 * 扫描结束但是未找到目标
	 */
	public static final int SF_WIFI_P2P_DEVICE_NOT_FOUND=34;
	/**
	 * 未能连接上P2P设备
	 */
	public static final int SF_WIFI_P2P_CONNECT_FAILED=35;
	/**
	 *  P2P连接丢失
	 */
	public static final int SF_WIFI_P2P_CONNECTION_LOST=36;
	/**
	 *  已在连接中
	 */
	public static final int SF_WIFI_P2P_ALREADY_CONNECTING=37;

	/**
	 *  权限不足 
	 */
	public static final int SF_PERMISSION_DENIED=38;
}
