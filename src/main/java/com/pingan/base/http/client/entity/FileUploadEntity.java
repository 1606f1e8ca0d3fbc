/*
 * Streams a file as an HTTP request body in 4096-byte chunks. After each chunk it reports progress
 * to an optional RequestCallBackHandler, and it reports once more when the file ends. The handler
 * can stop the upload by returning false from updateProgress.
 */
package com.pingan.base.http.client.entity;

import com.pingan.base.http.client.callback.RequestCallBackHandler;
import com.pingan.base.util.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.FileEntity;

public class FileUploadEntity
  extends FileEntity
  implements UploadEntity
{
  private long fileSize;
  private RequestCallBackHandler callBackHandler = null;
  private long uploadedSize = 0L;
  
  public FileUploadEntity(File file, String contentType)
  {
    super(file, contentType);
    fileSize = file.length();
  }
  
  @Override
  public void setCallBackHandler(RequestCallBackHandler callBackHandler)
  {
    this.callBackHandler = callBackHandler;
  }
  
  public void writeTo(OutputStream outStream)
    throws IOException
  {
    if (outStream == null) {
      throw new IllegalArgumentException("Output stream may not be null");
    }
    InputStream inStream = null;
    try
    {
      inStream = new FileInputStream(file);
      byte[] buffer = new byte[4096];
      int len;
      // A false return from updateProgress stops the upload early
      do
      {
        // For a 10000-byte file, reads of 4096, 4096 and 1808 bytes report uploaded sizes 4096,
        // 8192 and 10000 with done false. End of stream then reports 10000 with done true.
        len = inStream.read(buffer);
        if (len == -1) {
          outStream.flush();
          if (this.callBackHandler != null) {
            this.callBackHandler.updateProgress(this.fileSize, this.uploadedSize, true);
          }
          return;
        }
        outStream.write(buffer, 0, len);
        this.uploadedSize += len;
      } while ((this.callBackHandler == null) || (this.callBackHandler.updateProgress(this.fileSize, this.uploadedSize, false)));
    }
    finally
    {
      // The file stream is closed on every exit, including an early stop or a write failure.
      IOUtils.closeQuietly(inStream);
    }
  }
}
