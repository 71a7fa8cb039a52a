/*
 * Suspend lambda that streams an InputStream into a file and deletes the file when copying is cut
 * short or hits an IOException. create binds a fresh instance to the same stream and file and
 * keeps the scope argument. invoke runs create and then invokeSuspend at once, and invokeSuspend
 * does the whole copy without ever suspending.
 */
package app.upload2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamCopyCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public Object scope;
   public final InputStream input;
   public final File file;

   public StreamCopyCoroutine(InputStream input, File file, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.input = input;
      this.file = file;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      StreamCopyCoroutine coroutine = new StreamCopyCoroutine(this.input, this.file, completion);
      coroutine.scope = value;
      return coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // The Unit is only the initial result checked by throwOnFailure; the real inputs come from
      // the fields set in create.
      return ((StreamCopyCoroutine)this.create((Jc.A_2)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      File file = this.file;
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows when resumed with a failure.
      kotlin.ResultKt.throwOnFailure(result);
      Jc.A_2 scope = (Jc.A_2)this.scope;
      InputStream input = this.input;

      try {
         boolean cancelled;
         try {
            FileOutputStream output = new FileOutputStream(file);

            try {
               // Each read takes at most 8192 bytes. The loop ends at -1 or when Jc.D_2.s(scope)
               // returns false, so a 20,000-byte stream needs at least three reads before the -1.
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
         // Returns the file once the copy completes, or null when the scope stopped it or the copy failed.
         return cancelled ? null : file;
      } catch (IOException e) {
         file.delete();
         return null;
      }
   }
}
