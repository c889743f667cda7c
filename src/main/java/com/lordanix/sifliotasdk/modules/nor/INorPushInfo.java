package com.lordanix.sifliotasdk.modules.nor;

import com.lordanix.sifliotasdk.model.OTAImageFile;

/**
 * Function: 各NOR版本差异接口
 */
public interface INorPushInfo {
    /**
     * 查询image镜像数量
     * @return image镜像数量
     */
    int getImageFileCount();
    /**
     * 镜像升级的总体进度 获取
     */
    long getImageCompletedBytes();
    /**
     * 获取所有Image镜像的总大小
     * @return 所有Image镜像的总大小
     */
    long getImageTotalBytes();
    /**
     * 获取指定Index的镜像
     * @param index 指定的index
     * @return 指定Index的镜像
     */
    OTAImageFile getImageFileAtIndex(int index);
    /**
     * 获取指定ID镜像的索引Index
     * @param imgID 指定ID镜像
     * @return 指定ID镜像的索引Index,查找不到返回-1
     */
    int getImageFileIndexByID(int imgID);
    /**
     * 查询是否有镜像
     * @return 是否有镜像
     */
    boolean hasImageFile();
    /**
     * 将当前 imageFile 标记为 complete状态(和已完成字节数量)
     * @param imageFile 镜像
     */
    void completeFile(OTAImageFile imageFile);
    /**
     * 将镜像文件以index==toIndex为终点 全部标记为complete状态 (填充已完成字节数量)
     * @param toIndex toIndex 终点index
     */
    void completeToFileIndex(int toIndex);
    /**
     * 获取 response 频率
     * @return response 频率
     */
    int getRspImageFrequency();
    /**
     * 设置 response 频率
     * @param rspImageFrequency response 频率
     */
    void setRspImageFrequency(int rspImageFrequency);
    /**
     * 获取厂商额外的控制信息
     * @return 厂商额外的控制信息
     */
    byte[] getCtrlData();
}
