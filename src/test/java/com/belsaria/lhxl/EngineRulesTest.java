/*
 * Checks rules of the app's network engine under Robolectric: a request bean whose helper class
 * cannot be found ends in failure, a cancelled request delivers neither success nor failure, a
 * download answered with a full 200 overwrites the target file whether or not resume was asked
 * for, and GET parameters come out URL-encoded as single pairs. setUp starts a fresh stub app
 * server and calls AppRunner.launch before each test, and tearDown stops that server. Listeners
 * write into the shared events list, which the tests poll through AppRunner.waitFor and clear
 * between phases.
 */
package com.belsaria.lhxl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.IRespondBeanAsyncResponseListener;
import cn.belriria.core.simple_network_engine.domain_net_layer.file.IFileAsyncHttpResponseListener;
import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.NetRequestResultEnum;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;
import cn.belriria.core.utils.OtherTools;
import core_lib.domainbean_model.DiaryDetail.DiaryDetailNetRequestBean;
import core_lib.simple_network_engine.AppNetworkEngineSingleton;
import stub_server.StubAppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules every request rests on: the helper found by name, cancel, the GET parameters. */
@RunWith(RobolectricTestRunner.class)
public class EngineRulesTest {

    /** Its helper would be EngineRulesTest$NoHelperDomainBeanHelper, which does not exist. */
    static final class NoHelperNetRequestBean {
    }

    private StubAppServer server;
    /**
     * Filled by every listener the tests create. The synchronized wrapper puts appends from
     * callbacks and the test's reads and removals behind one lock.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() {
        server = AppRunner.startServer();
        AppRunner.launch();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each callback appends one string. onSuccess appends "success". onFailure appends "failure
     * true" when an ErrorBean was passed and "failure false" when it was null. onEnd appends "end
     * " plus the result enum. A failed request with an error therefore adds two entries in order,
     * for example "failure true" then "end FAILURE".
     */
    private <T> IRespondBeanAsyncResponseListener<T> recorder() {
        return new IRespondBeanAsyncResponseListener<T>() {
            @Override
            public void onSuccess(T bean) {
                events.add("success");
            }

            @Override
            public void onFailure(ErrorBean errorBean) {
                events.add("failure " + (errorBean != null));
            }

            @Override
            public void onEnd(NetRequestResultEnum code, T bean, ErrorBean errorBean) {
                events.add("end " + code);
            }
        };
    }

    @Test
    public void beanWithoutHelperFailsAndCancelDeliversNothingMore() throws Exception {
        // No class matches the name the engine would look up for NoHelperNetRequestBean, so the
        // engine has to report a failure through the listener rather than throw.
        INetRequestHandle handle = AppNetworkEngineSingleton.getInstance.requestDomainBean(new NoHelperNetRequestBean(), recorder());
        AppRunner.waitFor(() -> events.size() == 2);
        assertEquals("[failure true, end FAILURE]", events.toString());
        // Once both callbacks have run, the handle must report that no request is still in
        // progress.
        assertTrue(handle.isIdle());

        // Cleared so that the assertion for the cancelled request sees only that request's events.
        events.clear();
        handle = AppNetworkEngineSingleton.getInstance.requestDomainBean(new DiaryDetailNetRequestBean("unknown"), recorder());
        // Cancelled straight after it is issued, before the stub server can answer.
        handle.cancel();
        // Real time passes first, so a reply from the server would have arrived. The main looper
        // then runs for 100 ms, so any callback posted to it would be delivered.
        Thread.sleep(500);
        AppRunner.idleFor(100);
        // Only success and a failure carrying an error are forbidden; an end event may still
        // appear. The message argument prints what did arrive.
        assertTrue(events.toString(), !events.contains("success") && !events.contains("failure true"));
    }

    /** A server that ignores Range answers 200 with the whole file, which replaces what the file held. */
    @Test
    public void downloadAnsweredWithWholeFileReplacesOldContent() throws Exception {
        // Port 0 lets the system pick a free port, which the test reads back through getAddress
        // when building the URL.
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler never looks at request headers such as Range. It always answers 200 with
        // exactly the three bytes of "new".
        files.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write("new".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        files.start();
        try {
            File file = new File(AppRunner.context().getCacheDir(), "download.txt");
            // The resume pass is the one that matters: a 200 instead of a partial response must
            // replace "old content", not append after it. The false pass checks that a plain
            // download also overwrites.
            for (boolean resume : new boolean[]{true, false}) {
                // The old content is rewritten before each pass, so the second pass does not start
                // from the first pass's "new".
                Files.write(file.toPath(), "old content".getBytes(StandardCharsets.UTF_8));
                AppNetworkEngineSingleton.getInstance.requestFileDownload("http://127.0.0.1:" + files.getAddress().getPort() + "/file",
                        null, file.getPath(), resume, new IFileAsyncHttpResponseListener() {
                            @Override
                            public void onEnd() {
                                events.add("end");
                            }
                        });
                // remove returns true only once "end" is present, and it takes that entry out, so
                // the next pass waits for its own onEnd.
                AppRunner.waitFor(() -> events.remove("end"));
                assertEquals("new", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            }
        } finally {
            files.stop(0);
        }
    }

    @Test
    public void getParametersAreUrlEncoded() throws Exception {
        // The value holds '+', a space, '%', '&' and '=', each of which would corrupt a raw query
        // string.
        String query = OtherTools.formatHttpGetParams(Collections.singletonMap("diaryId", "1+1 100%&x=y"));
        // A single piece after splitting on '&' shows that the '&' inside the value was encoded
        // and adds no second pair.
        assertEquals(1, query.split("&").length);
        // Decoding returns exactly the raw key and value, so every special character was encoded
        // reversibly. An unencoded '+', for example, would decode to a space.
        assertEquals("diaryId=1+1 100%&x=y", URLDecoder.decode(query, "UTF-8"));
    }
}
