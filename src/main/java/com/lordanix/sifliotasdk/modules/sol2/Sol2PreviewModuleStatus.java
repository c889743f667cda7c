/*
 * Preview-module status codes: 0 to 5 match Sol2ModuleStatus, 6 and 7 cover sending video and
 * ending, and DONE is 9.
 */
package com.lordanix.sifliotasdk.modules.sol2;

public class Sol2PreviewModuleStatus {
  public static final int NONE = 0;
  public static final int LOADING_FILE = 1;
  public static final int CONNECTING = 2;
  public static final int VERSION_REQ = 3;
  public static final int INIT_REBOOT_WAIT = 4;
  public static final int DFU_FILE_INIT = 5;
  public static final int SEND_VIDEO = 6;
  public static final int END_PROCESS = 7;
  public static final int DONE = 9;
}
