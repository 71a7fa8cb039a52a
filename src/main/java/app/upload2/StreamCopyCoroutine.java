package app.upload2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamCopyCoroutine extends qc.i implements zc.p_2 {
   public Object scope;
   public final InputStream input;
   public final File file;

   public StreamCopyCoroutine(InputStream input, File file, oc.d_2 completion) {
      super(2, completion);
      this.input = input;
      this.file = file;
   }

   @Override
   public final oc.d_2 create(Object value, oc.d_2 completion) {
      StreamCopyCoroutine coroutine = new StreamCopyCoroutine(this.input, this.file, completion);
      coroutine.scope = value;
      return coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((StreamCopyCoroutine)this.create((Jc.A_2)scope, (oc.d_2)completion)).invokeSuspend(kc.m_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      File file = this.file;
      pc.a_2 suspended = pc.a_2.COROUTINE_SUSPENDED;
      kd.l_2.Y(result);
      Jc.A_2 scope = (Jc.A_2)this.scope;
      InputStream input = this.input;

      try {
         boolean cancelled;
         try {
            FileOutputStream output = new FileOutputStream(file);

            try {
               // Copies in 8 KiB chunks and checks that the scope is still active before each
               // write.
               byte[] buffer = new byte[8192];
               int read;
               for (read = input.read(buffer); read >= 0 && Jc.D_2.s(scope); read = input.read(buffer)) {
                  output.write(buffer, 0, read);
               }

               // copying stopped because the scope is no longer active: drop the partial file
               cancelled = read >= 0 && !Jc.D_2.s(scope);
               if (cancelled) {
                  output.close();
                  input.close();
                  file.delete();
               }
            } catch (Throwable e) {
               V3.d_2.j(output, e);
               throw e;
            }

            V3.d_2.j(output, null);
         } catch (Throwable e) {
            V3.d_2.j(input, e);
            throw e;
         }

         V3.d_2.j(input, null);
         // Returns the file once the copy completes, or null when the scope stopped it.
         return cancelled ? null : file;
      } catch (IOException e) {
         return null;
      }
   }
}
