/*
 * Adapts a one-argument invoke into a call to a static helper with owner, key, flag and the
 * argument cast to oc.d_2. Kind 0 expects a FlipsDao owner, and any other kind expects a PostDao
 * owner.
 */
package app.data.dao;

public final class ResultAdapter implements zc.l_2 {

    public final int kind;
    public final Object owner;
    public final String key;
    public final boolean flag;

    public ResultAdapter(int kind, Object owner, String key, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.key = key;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object arg) {
        oc.d_2 continuation = (oc.d_2) arg;
        switch (kind) {
            case 0: {
                FlipsDao dao = (FlipsDao) this.owner;
                // getClass() makes a null owner throw a NullPointerException here, before the
                // helper is reached.
                dao.getClass();
                return com.bumptech.glide.d_2.P(dao, key, flag, continuation);
            }
            default: {
                PostDao repository = (PostDao) this.owner;
                repository.getClass();
                return kd.d_2.F(repository, key, flag, continuation);
            }
        }
    }
}
