package cliente8x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives FrmClient as main() builds it, under a display, against a device played by a local
 * socket on 127.0.0.1.
 */
public class FrmClientTest {

    private FrmClient janela;
    private Dispositivo dispositivo;

    @Before
    public void abrir() throws Exception {
        dispositivo = new Dispositivo();
        final Set<Frame> antes = new HashSet<>(Arrays.asList(Frame.getFrames()));
        FrmClient.main(new String[0]);
        janela = esperar(() -> {
            for (Frame f : Frame.getFrames()) {
                if (f instanceof FrmClient && !antes.contains(f) && f.isShowing()) {
                    return (FrmClient) f;
                }
            }
            return null;
        });
        // Never the field's default address: the local device first.
        digitar("jtfIp", "127.0.0.1");
        digitar("jtfPorta", Integer.toString(dispositivo.porta()));
    }

    @After
    public void fechar() throws Exception {
        naEdt(() -> {
            this.<JList<?>>campo("jlstPacotes").clearSelection();
            AbstractButton conectar = campo("jchkConectar");
            if (conectar.isSelected()) {
                conectar.doClick();
            }
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
            return null;
        });
        dispositivo.fechar();
        new File("Resposta.txt").delete();
    }

    @Test
    public void iniciaComJanelaEAmpulheta() throws Exception {
        assertTrue(janela.isShowing());
        ImageIcon ampulheta = (ImageIcon) this.<JLabel>campo("jlbGif").getIcon();
        assertEquals(MediaTracker.COMPLETE, ampulheta.getImageLoadStatus());
    }

    @Test
    public void conectaEDesconecta() throws Exception {
        conectar();
        assertEquals("Conectado", this.<AbstractButton>campo("jchkConectar").getText());

        clicar("jchkConectar");
        Thread.sleep(1500);
        assertEquals("Desconectado de: 127.0.0.1", texto("jlbConexao"));
        assertEquals("Conectar", this.<AbstractButton>campo("jchkConectar").getText());
        esperar(() -> dispositivo.fechado ? true : null);
    }

    @Test
    public void conexaoRecusadaDesmarcaACaixa() throws Exception {
        int portaFechada;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            portaFechada = s.getLocalPort();
        }
        digitar("jtfPorta", Integer.toString(portaFechada));
        clicar("jchkConectar");
        esperarTexto("jlbConexao", "Conexão não Estabelecida");
        assertFalse(this.<AbstractButton>campo("jchkConectar").isSelected());

        digitar("jtfPorta", "abc");
        clicar("jchkConectar");
        assertFalse(this.<AbstractButton>campo("jchkConectar").isSelected());
    }

    @Test
    public void recebeTextoEHexadecimal() throws Exception {
        conectar();
        dispositivo.enviar("AB\u0001");
        esperarTexto("jtaDadosRec", "AB\u0001");
        esperarTexto("jtaDadosBytesRec", "41 42 01 \n");
    }

    @Test
    public void navegadorDePacotes() throws Exception {
        selecionar(16);
        assertTrue(this.<JLabel>campo("jlbDiretorio").isVisible());
        for (int i = 0; i <= 14; i++) {
            for (String radio : new String[] {"jrbEnvDados", "jrbRecDados"}) {
                digitar("jtaDescricao", "");
                digitar("jtfEnvio", "");
                clicar(radio);
                selecionar(i);
                assertFalse("descrição " + i, texto("jtaDescricao").trim().isEmpty());
                assertFalse("comando " + i, texto("jtfEnvio").isEmpty());
                assertFalse(this.<JLabel>campo("jlbDiretorio").isVisible());
            }
        }
        assertEquals("01+RMSG+00", texto("jtfEnvio"));
        clicar("jrbEnvDados");
        selecionar(0);
        assertEquals("01+EC+00+HAB_TECLADO[H]", texto("jtfEnvio"));
        selecionar(3);
        assertTrue(this.<AbstractButton>campo("jbtnHoraSistema").isVisible());
    }

    @Test
    public void parametrosDeRegistros() throws Exception {
        clicar("jrbRecDados");
        selecionar(5);
        assertEquals("01+RR+00+", texto("jtfEnvio"));
        JTabbedPane abas = campo("jtpConfig");
        assertTrue(abas.isVisible());
        assertEquals(0, abas.getSelectedIndex());
        String[][] casos = {{"jrbM", "01+RR+00+M]3]0"}, {"jrbN", "01+RR+00+N]5]1"},
            {"jrbD", "01+RR+00+D]2]10/07/2012 08:00:01]"}, {"jrbT", "01+RR+00+T]5]1"},
            {"jrbC", "01+RR+00+C]5]0"}};
        for (String[] caso : casos) {
            clicar(caso[0]);
            assertEquals(caso[1], texto("jtfEnvio"));
        }
    }

    @Test
    public void quantidadeEStatus() throws Exception {
        clicar("jrbRecDados");
        selecionar(6);
        assertEquals("01+RQ+00+", texto("jtfEnvio"));
        assertEquals(1, this.<JTabbedPane>campo("jtpConfig").getSelectedIndex());
        String[] radios = {"jrbU", "jrbD2", "jrbTD", "jrbR", "jrbRNC", "jrbC2", "jrbTP", "jrbMRPE",
            "jrbSEMP", "jrbPP", "jrbSP", "jrbQP"};
        for (String radio : radios) {
            clicar(radio);
            assertEquals("01+RQ+00+" + this.<AbstractButton>campo(radio).getText(), texto("jtfEnvio"));
        }
    }

    @Test
    public void enviaPacoteEmolduradoELimpaOsRegistros() throws Exception {
        clicar("jbtnEnviar");
        assertEquals("Precisa estar conectado para efetuar esta operação!", fecharDialogo());

        conectar();
        dispositivo.eco = true;
        digitar("jtfEnvio", "AB");
        clicar("jbtnEnviar");
        String quadro = "\u0002\u0002\u0000AB\u0001\u0003";
        esperar(() -> dispositivo.recebido().equals(quadro) ? true : null);
        assertEquals(quadro + "\n\n", texto("jtaDadosEnv"));
        assertEquals("02 02 00 41 42 01 03", texto("jtaDadosBytesEnv").trim());
        esperarTexto("jtaDadosRec", quadro);

        clicar("jbtnLimparEnv");
        assertEquals("", texto("jtaDadosEnv").trim() + texto("jtaDadosBytesEnv").trim());
        assertFalse(texto("jtaDadosRec").trim().isEmpty());
        clicar("jbtnLimparRec");
        assertEquals("", texto("jtaDadosRec").trim() + texto("jtaDadosBytesRec").trim());
    }

    @Test
    public void ajustaComHoraDoSistema() throws Exception {
        conectar();
        selecionar(3);
        clicar("jbtnHoraSistema");
        String recebido = esperar(() -> dispositivo.recebido().endsWith("\u0003") ? dispositivo.recebido() : null);
        String comando = recebido.substring(3, recebido.length() - 2);
        assertTrue(comando, comando.matches("01\\+EH\\+00\\+\\d\\d/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d\\]00/00/00\\]00/00/00"));
        Date enviada = new SimpleDateFormat("dd/MM/yy HH:mm:ss").parse(comando.substring(9, 26));
        assertTrue(Math.abs(enviada.getTime() - System.currentTimeMillis()) < 5000);
        assertEquals(comando, texto("jtfEnvio"));
    }

    @Test
    public void eventoOnline() throws Exception {
        conectar();
        selecionar(15);
        clicar("jchkRele1");
        clicar("jchkRele3");
        // Until a request comes in, the listener waits between passes and leaves the field alone.
        for (int i = 0; i < 100; i++) {
            assertEquals("+REON+00+1]3]LIBERADO]13", texto("jtfEnvio"));
            Thread.sleep(5);
        }
        dispositivo.enviar("01+REON+00+0]12345678]15/12/2026 10:00:00]1]0]");
        esperarTexto("jtfEnvio", "01+REON+00+1]3]LIBERADO]13");
        clicar("jbtnEnviar");
        esperar(() -> dispositivo.recebido().contains("01+REON+00+1]3]LIBERADO]13") ? true : null);

        clicar("jrbRecDados");
        esperar(() -> texto("jtfEnvio").equals("01+REON+00+30]3]LIBERADO]13") ? true : null);

        int antes = dispositivo.recebido().length();
        digitar("jtfTextoSeg", "x");
        clicar("jbtnEnviar");
        assertEquals("Digite um número válido de segundos!", fecharDialogo());
        assertEquals("3", texto("jtfTextoSeg"));
        Thread.sleep(300);
        assertEquals(antes, dispositivo.recebido().length());
    }

    @Test
    public void reproduzRoteiroEGravaResposta() throws Exception {
        File roteiro = File.createTempFile("roteiro", ".txt");
        roteiro.deleteOnExit();
        Files.write(roteiro.toPath(), Arrays.asList("// primeiro", "RH+00", "", "*pause*",
            "// segundo", "RQ+00+U", "*sleep* 100", "*sleep* x"));
        conectar();
        dispositivo.eco = true;
        selecionar(16);

        clicar("jbtnAbrir");
        JFileChooser seletor = esperar(() -> buscar(JFileChooser.class));
        assertTrue(seletor.getFileFilter().accept(roteiro));
        assertFalse(seletor.getFileFilter().accept(new File("roteiro.csv")));
        naEdt(() -> {
            seletor.setSelectedFile(roteiro);
            seletor.approveSelection();
            return null;
        });
        esperarTexto("jtfDiretorio", roteiro.getPath());

        clicar("jbtnLerArquivo");
        assertEquals("Pause", fecharDialogo());
        assertEquals(quadro("01+RH+00"), dispositivo.recebido());
        String quadros = quadro("01+RH+00") + quadro("01+RQ+00+U");
        esperar(() -> dispositivo.recebido().equals(quadros) ? true : null);
        esperar(() -> this.<Window>campo("jfProgresso").isVisible() ? null : true);
        assertFalse(this.<Window>campo("jfSleep").isVisible());

        List<String> linhas = Files.readAllLines(new File("Resposta.txt").toPath(), StandardCharsets.ISO_8859_1);
        List<String> marcas = new ArrayList<>();
        for (String linha : linhas) {
            if (linha.startsWith("//") || linha.startsWith("Mensagem:") || linha.startsWith("Resposta:")) {
                marcas.add(linha.startsWith("Resposta:") ? "Resposta:" : linha);
            }
        }
        assertEquals(Arrays.asList("// primeiro", "Mensagem:  01+RH+00", "Resposta:", "// segundo",
            "Mensagem:  01+RQ+00+U", "Resposta:"), marcas);

        digitar("jtfDiretorio", roteiro.getPath() + ".inexistente");
        clicar("jbtnLerArquivo");
        assertEquals("Falha ao ler arquivo ou arquivo inexistente!", fecharDialogo());
        assertEquals(quadros, dispositivo.recebido());
    }

    @Test
    public void loopRepeteValidaEParaComEsc() throws Exception {
        File roteiro = File.createTempFile("loop", ".txt");
        roteiro.deleteOnExit();
        Files.write(roteiro.toPath(), Arrays.asList("RH+00"));
        conectar();
        selecionar(16);
        digitar("jtfDiretorio", roteiro.getPath());
        digitar("jtfQtdeLoop", "x");
        clicar("jbtnLoop");
        assertEquals("Digite um número válido!", fecharDialogo());
        esperar(() -> texto("jtfQtdeLoop").equals("1") ? true : null);

        digitar("jtfQtdeLoop", "2");
        clicar("jbtnLoop");
        String dois = quadro("01+RH+00") + quadro("01+RH+00");
        esperar(() -> dispositivo.recebido().equals(dois) ? true : null);
        Thread.sleep(1500);
        assertEquals(dois, dispositivo.recebido());

        clicar("jchkLoopInf");
        clicar("jbtnLoop");
        esperar(() -> dispositivo.recebido().length() > dois.length() + quadro("01+RH+00").length() ? true : null);
        Robot robo = new Robot();
        Point p = this.<JLabel>campo("jlbIPServidor").getLocationOnScreen();
        robo.mouseMove(p.x + 5, p.y + 5);
        robo.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robo.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robo.keyPress(KeyEvent.VK_ESCAPE);
        robo.keyRelease(KeyEvent.VK_ESCAPE);
        Thread.sleep(1500);
        int parado = dispositivo.recebido().length();
        Thread.sleep(1500);
        assertEquals(parado, dispositivo.recebido().length());
        assertTrue(this.<AbstractButton>campo("jchkLoopInf").isSelected());
    }

    // Helpers

    private void conectar() throws Exception {
        clicar("jchkConectar");
        esperarTexto("jlbConexao", "Conectado à: 127.0.0.1");
        esperar(() -> dispositivo.conectado ? true : null);
    }

    private static String quadro(String comando) {
        char soma = (char) comando.length();
        for (char c : comando.toCharArray()) {
            soma ^= c;
        }
        return "\u0002" + (char) comando.length() + "\u0000" + comando + soma + "\u0003";
    }

    private void selecionar(int indice) throws Exception {
        naEdt(() -> {
            JList<?> lista = campo("jlstPacotes");
            lista.setSelectedIndex(indice);
            lista.dispatchEvent(new MouseEvent(lista, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
            return null;
        });
    }

    /** Clicks later on the event thread, since a click may open a modal dialog. */
    private void clicar(String nome) throws Exception {
        AbstractButton botao = campo(nome);
        EventQueue.invokeLater(() -> botao.doClick());
        naEdt(() -> null);
    }

    private void digitar(String nome, String texto) throws Exception {
        naEdt(() -> {
            this.<JTextComponent>campo(nome).setText(texto);
            return null;
        });
    }

    private String texto(String nome) throws Exception {
        return naEdt(() -> {
            Object c = campo(nome);
            return c instanceof JLabel ? ((JLabel) c).getText() : ((JTextComponent) c).getText();
        });
    }

    private void esperarTexto(String nome, String esperado) throws Exception {
        try {
            esperar(() -> texto(nome).contains(esperado) ? true : null);
        } catch (AssertionError e) {
            assertEquals(esperado, texto(nome));
        }
    }

    /** Answers the message dialog that is open, or that opens within the wait, and returns its text. */
    private String fecharDialogo() throws Exception {
        JOptionPane painel = esperar(() -> buscar(JOptionPane.class));
        return naEdt(() -> {
            String mensagem = String.valueOf(painel.getMessage());
            painel.setValue(JOptionPane.OK_OPTION);
            return mensagem;
        });
    }

    private <T> T buscar(Class<T> tipo) throws Exception {
        return naEdt(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog) {
                    T achado = buscar(tipo, w);
                    if (achado != null) {
                        return achado;
                    }
                }
            }
            return null;
        });
    }

    private static <T> T buscar(Class<T> tipo, java.awt.Component c) {
        if (tipo.isInstance(c)) {
            return tipo.cast(c);
        }
        if (c instanceof java.awt.Container) {
            for (java.awt.Component filho : ((java.awt.Container) c).getComponents()) {
                T achado = buscar(tipo, filho);
                if (achado != null) {
                    return achado;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private <T> T campo(String nome) throws Exception {
        java.lang.reflect.Field f = FrmClient.class.getDeclaredField(nome);
        f.setAccessible(true);
        return (T) f.get(janela);
    }

    private static <T> T naEdt(Callable<T> tarefa) throws Exception {
        AtomicReference<T> resultado = new AtomicReference<>();
        AtomicReference<Exception> erro = new AtomicReference<>();
        EventQueue.invokeAndWait(() -> {
            try {
                resultado.set(tarefa.call());
            } catch (Exception e) {
                erro.set(e);
            }
        });
        if (erro.get() != null) {
            throw erro.get();
        }
        return resultado.get();
    }

    /** Polls until the condition gives a value, for at most 10 s. */
    private static <T> T esperar(Callable<T> condicao) throws Exception {
        long limite = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < limite) {
            T valor = condicao.call();
            if (valor != null) {
                return valor;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("tempo esgotado");
    }

    /** The device, played by a socket on 127.0.0.1: records what it gets and, if asked, echoes it. */
    private static class Dispositivo {
        private final ServerSocket servidor = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        private final ByteArrayOutputStream recebidos = new ByteArrayOutputStream();
        private volatile OutputStream saida;
        volatile boolean conectado;
        volatile boolean fechado;
        volatile boolean eco;

        Dispositivo() throws Exception {
            Thread t = new Thread(() -> {
                try (Socket s = servidor.accept()) {
                    saida = s.getOutputStream();
                    conectado = true;
                    InputStream entrada = s.getInputStream();
                    byte[] buffer = new byte[1024];
                    int n;
                    while ((n = entrada.read(buffer)) > 0) {
                        synchronized (recebidos) {
                            recebidos.write(buffer, 0, n);
                        }
                        if (eco) {
                            saida.write(buffer, 0, n);
                        }
                    }
                } catch (Exception e) {
                    // closed by fechar()
                }
                fechado = true;
            });
            t.setDaemon(true);
            t.start();
        }

        int porta() {
            return servidor.getLocalPort();
        }

        String recebido() {
            synchronized (recebidos) {
                return new String(recebidos.toByteArray(), StandardCharsets.ISO_8859_1);
            }
        }

        void enviar(String texto) throws Exception {
            saida.write(texto.getBytes(StandardCharsets.ISO_8859_1));
        }

        void fechar() throws Exception {
            servidor.close();
        }
    }
}
