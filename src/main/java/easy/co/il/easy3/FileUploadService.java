/*
 * Declares a Retrofit multipart POST to a path relative to the client's base URL. It sends a JPEG
 * body and a business id as its two parts.
 */
package easy.co.il.easy3;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FileUploadService {
    @Multipart
    @POST("ajax/uploadImage.asp")
    Call<ResponseBody> upload(
            @Part("name=\"myImage\"; filename=\"myUpload.jpg\" ;mimeType=\"image/jpeg\" ") RequestBody file,
            @Part("bizid") String description
    );
}
