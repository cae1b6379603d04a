/*
 * Checks the Rx functions that turn a ServerResponse with success false into an
 * UnsuccessfulOperationException error, and emit every other value, including a successful
 * response or a plain string, unchanged. Both the Single and the Observable variants are covered,
 * each obtained from its Companion.instance().
 */
package ru.rt.video.app.api.interceptor;

import static org.junit.Assert.assertEquals;

import io.reactivex.Observable;
import io.reactivex.Single;
import org.junit.Test;
import ru.rt.video.app.exception.UnsuccessfulOperationException;
import ru.rt.video.app.networkdata.data.ServerResponse;

public class CheckErrorFunctionTest {

    @Test
    public void singleWithUnsuccessfulResponseFailsWithUnsuccessfulOperationException() throws Exception {
        // The explicit type arguments are needed because Java cannot infer the generic parameters
        // of the Kotlin companion's instance() here.
        Single<Object> single = CheckErrorSingleFunction.Companion.<Object, Single<Object>>instance().apply(new ServerResponse(false));

        single.test().assertError(UnsuccessfulOperationException.class);
    }

    @Test
    public void singlePassesSuccessfulResponseAndOtherValues() throws Exception {
        ServerResponse response = new ServerResponse(true);
        CheckErrorSingleFunction<Object, Single<Object>> function = CheckErrorSingleFunction.Companion.instance();

        function.apply(response).test().assertValue(response);
        // The same function instance is reused; a value that is not a ServerResponse passes
        // through untouched.
        function.apply("text").test().assertValue("text");
    }

    @Test
    public void observableWithUnsuccessfulResponseFailsWithUnsuccessfulOperationException() throws Exception {
        Observable<Object> observable = CheckErrorObservableFunction.Companion.<Object, Observable<Object>>instance()
                .apply(new ServerResponse(false));

        observable.test().assertError(UnsuccessfulOperationException.class);
    }

    @Test
    public void observablePassesSuccessfulResponse() throws Exception {
        ServerResponse response = new ServerResponse(true);

        Observable<Object> observable = CheckErrorObservableFunction.Companion.<Object, Observable<Object>>instance().apply(response);

        // blockingSingle also proves the Observable emits exactly one item, since it fails on zero
        // or more than one.
        assertEquals(response, observable.blockingSingle());
    }
}
