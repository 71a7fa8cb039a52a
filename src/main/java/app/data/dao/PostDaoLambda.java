/*
 * Wraps one deferred call as a Function1 that takes a Continuation: a constructor stores a
 * receiver, a text and one more argument, and invoke forwards them to a static helper chosen by
 * kind. Kind 0 goes to DatabaseCalls.runWithSession, 1 to StringCalls.runWithStrings, 2 to
 * ListCalls.runWithStrings, and any other kind to ListCalls.runWithList.
 */
package app.data.dao;

import com.torribex.live.domain.models.SessionInfo;

import java.io.Serializable;
import java.util.ArrayList;

import actions.ListCalls;
import extensions.StringCalls;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import util.DatabaseCalls;

public final class PostDaoLambda implements Function1 {
      public final int kind;
      public final Object receiver;
      public final Object argument;
      public final String text;

      public PostDaoLambda(SessionRepository $receiver, SessionInfo $session, String $text) {
          this.kind = 0;
          this.receiver = $receiver;
          this.argument = $session;
          this.text = $text;
      }

      /**
       * invoke casts receiver and argument according to kind, so they must match it: kinds 1 and 2
       * need a String argument, and any kind above 2 needs an ArrayList, or invoke throws
       * ClassCastException.
       */
      public PostDaoLambda(Object $receiver, String $text, Serializable $argument, int kind) {
          this.kind = kind;
          this.receiver = $receiver;
          this.text = $text;
          this.argument = $argument;
      }

      @Override
      public final Object invoke(final Object p0) {
         int kind = this.kind;
         // The single parameter must be a Continuation, and whatever the chosen helper returns is
         // passed back unchanged.
         Continuation continuation = (Continuation) p0;
         switch (kind) {
            case 0:
               {
                  SessionRepository repository = (SessionRepository) this.receiver;
                  return DatabaseCalls.runWithSession(repository, (SessionInfo) this.argument, text, continuation);
               }
            case 1:
               {
                  StringPairRepository repository = (StringPairRepository) this.receiver;
                  return StringCalls.runWithStrings(repository, text, (String) this.argument, continuation);
               }
            case 2:
               {
                  StringListRepository repository = (StringListRepository) this.receiver;
                  return ListCalls.runWithStrings(repository, text, (String) this.argument, continuation);
               }
            default:
               {
                  StringListRepository repository = (StringListRepository) this.receiver;
                  ArrayList list = (ArrayList) this.argument;
                  return ListCalls.runWithList(repository, text, list, continuation);
               }
         }
      }
   }
