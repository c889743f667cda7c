/*
 * Integer codes 0 to 9 for Sol2Module.mainStatus, against which its event handlers route notified
 * data and write-done events.
 */
package com.lordanix.sifliotasdk.modules.sol2;

/** OtaV3状态定义 */
public class Sol2ModuleStatus {
  public static final int NONE = 0;
  public static final int LOADING_FILE = 1;
  public static final int CONNECTING = 2;
  public static final int VERSION_REQ = 3;
  public static final int INIT_REBOOT_WAIT = 4;
  public static final int DFU_FILE_INIT = 5;
  public static final int RESOURCE = 6;
  public static final int IMAGE = 7;
  public static final int USER_CANCEL = 8;
  public static final int DONE = 9;
}
