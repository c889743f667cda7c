/*
 * Declares a file upload and a picture-URL lookup that both return LiveData. Errors go through one
 * MutableLiveData, which as an interface field is implicitly static and shared by every
 * implementation.
 */
package com.evdevan.xunoversea.mibrofit.base.interfaces.traceroute;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public interface ITraceRouteService {
     static MutableLiveData<String> uploadPicUrlError = new MutableLiveData<>();

     LiveData<Boolean> uploadFile(String path, String fileName);
     LiveData<String> getUploadPicUrl(String fileName, String fileUrl);


     MutableLiveData<String> getUploadPicUrlError();
}
