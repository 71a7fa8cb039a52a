/*
 * Carries the index, flow object and output file of one export. The static notifyCompleted and
 * notifyFailed take the request, the composition and the export result. Both read the first entry
 * nested in the composition, and notifyFailed also wraps its ExportException in a
 * TransformationException.
 */
package app.upload2;

import androidx.media3.transformer.ExportException;
import androidx.media3.transformer.TransformationException;

import java.io.File;

public final class ExportRequest {
   public final int index;
   public final Jc.k_2 flow;
   public final File outputFile;

   /**
    * Arguments come in the order flow, file, index, unlike the field order.
    */
   public ExportRequest(Jc.k_2 flow, File outputFile, int index) {
      this.index = index;
      this.flow = flow;
      this.outputFile = outputFile;
   }

   public static final void notifyCompleted(ExportRequest request, E1.j composition, E1.K_2 exportResult) {
      t0.E_2 item = ((E1.u_2)((E1.v_2)composition.a.get(0)).a.get(0)).a;
      new E5.f_2(exportResult);
   }

   public static final void notifyFailed(ExportRequest request, E1.j composition, E1.K_2 exportResult, ExportException exception) {
      t0.E_2 item = ((E1.u_2)((E1.v_2)composition.a.get(0)).a.get(0)).a;
      new E5.f_2(exportResult);
      new TransformationException(exception);
   }
}
