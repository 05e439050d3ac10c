/*
 * Immutable pair of server file id and file URL returned after an upload; only the id has a
 * getter.
 */
package cn.belriria.core.simple_network_engine.domain_net_layer.file;

/**
 * 上传文件后, 服务器返回的文件信息
 */
public final class UploadFileInfoFromServer {
    // 服务器上的文件id
    private final String fileId;
    // 服务器上的文件地址 (可能为 "")
    private final String fileUrl;

    public UploadFileInfoFromServer(String fileId, String fileUrl) {
        this.fileId = fileId;
        this.fileUrl = fileUrl;
    }

    public String getFileId() {
        return fileId;
    }
}
