/*
 * Response packet with command code 0x07. Its constructor passes only the result to the base class
 * and keeps the end mode and two skip flags in its own fields, where callers read them back.
 */
package com.lordanix.sifliotasdk.modules.norv2.packet.response;

import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/*
命令：
    用于响应头端传来的image区域start命令，准备开始DFU的步骤
数据格式：
    byte3: result: 1 成功，2失败，3地址错误
    byte4：下一步的结束方式，1表示是需要发送DFU_END，2表示头端已经跳转到对应的areatype
    byte5：是否存在skip功能，0表示不存在，1为存在
    byte6：之后传来的的数据是否要执行skip的过程。
    byte7-byte8：reseve，发0
 */
public class OTANorV2TaskImageStartResponse extends SFOtaResponsePacket {
    private int endMode; // 头端需要执行的结束方式
    private boolean hasSkip; // 是否有skip的过程
    private boolean skip; // 该次bin的内容是否skip

    public OTANorV2TaskImageStartResponse(int result, int endMode, boolean hasSkip, boolean skip) {
        super(0x07, result);
        this.endMode = endMode;
        this.hasSkip = hasSkip;
        this.skip = skip;
    }

    public int getEndMode() {
        return endMode;
    }

    public void setEndMode(int endMode) {
        this.endMode = endMode;
    }

    public boolean isSkip() {
        return skip;
    }

    public boolean isHasSkip() {
        return hasSkip;
    }

    /**
     * Sets both skip flags in one call; after construction no other method changes skip.
     */
    public void setHasSkip(boolean hasSkip, boolean skip) {
        this.hasSkip = hasSkip;
        this.skip = skip;
    }
}
