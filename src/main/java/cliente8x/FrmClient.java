/*
 * Swing test console that sends text commands to a networked device through a TcpClient and shows
 * everything sent and received, both as text and as hex bytes. The user picks a command type from
 * a list, which fills in an editable example command and a description. Sending wraps the text
 * with textFormat into a frame: start byte, length, data, XOR checksum and end byte. Once
 * connected, a polling thread appends each received chunk to jtaDadosRec. That text area is the
 * shared reply buffer that script playback (gravarDados, repeated by loop) and the online-event
 * loop read back. The sending handlers do nothing until the Conectar box is checked, because the
 * client only exists after a successful connect.
 */
package cliente8x;

import static javax.swing.GroupLayout.Alignment.BASELINE;
import static javax.swing.GroupLayout.Alignment.LEADING;
import static javax.swing.GroupLayout.Alignment.TRAILING;
import static javax.swing.GroupLayout.DEFAULT_SIZE;
import static javax.swing.GroupLayout.PREFERRED_SIZE;
import static javax.swing.LayoutStyle.ComponentPlacement.RELATED;
import static javax.swing.LayoutStyle.ComponentPlacement.UNRELATED;

import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileFilter;

import tcpcom.TcpClient;

/**
 * No model class sits behind the form, so all state lives in the Swing components themselves.
 * Besides the event thread, the receive-polling thread, gravarDados, loop and the eventoOnline
 * thread all read and write those components directly. jtfEnvio holds the command being built,
 * jtaDadosRec the received text, and the jlbX/jlbY labels the playback progress count.
 */
public class FrmClient extends JFrame {

    /**
     * Created and connected by jchkConectarActionPerformed. It stays null when the port field does
     * not parse. The send handlers check jchkConectar rather than this field; that box stays
     * selected only after a successful connect.
     */
    private TcpClient client;
    private ButtonGroup btngEnvRecDados;
    private ButtonGroup btngParametro;
    private ButtonGroup btngQdeStatus;
    private JLabel jlbDe;
    private JButton jbtnAbrir;
    private JButton jbtnEnviar;
    private JButton jbtnHoraSistema;
    private JButton jbtnLerArquivo;
    private JButton jbtnLimparEnv;
    private JButton jbtnLimparRec;
    private JButton jbtnLoop;
    private JCheckBox jchkConectar;
    private JCheckBox jchkLoopInf;
    private JCheckBox jchkRele1;
    private JCheckBox jchkRele2;
    private JCheckBox jchkRele3;
    /**
     * Separate top-level window for playback progress. gravarDados shows it when a run starts and
     * hides it when the file has been read to the end.
     */
    private JFrame jfProgresso;
    /**
     * Small always-on-top "Aguarde..." window. It is shown only while a "*sleep*" script line is
     * waiting.
     */
    private JFrame jfSleep;
    private JFileChooser jfcArquivo;
    private JLabel jlbAguarde;
    private JLabel jlbBytesEnviados;
    private JLabel jlbBytesRecebidos;
    private JLabel jlbConexao;
    private JLabel jlbDescPcte;
    private JLabel jlbDiretorio;
    private JLabel jlbGif;
    private JLabel jlbIPServidor;
    private JLabel jlbLoopInf;
    private JLabel jlbMensagem;
    private JLabel jlbPacoteEnviado;
    private JLabel jlbPacotesDisp;
    private JLabel jlbPorcentagem;
    private JLabel jlbPorta;
    private JLabel jlbProcLoop;
    private JLabel jlbQtdeLoop;
    private JLabel jlbRele1;
    private JLabel jlbRele2;
    private JLabel jlbRele3;
    private JLabel jlbSegundos;
    private JLabel jlbStringEnviada;
    private JLabel jlbStringRecebida;
    private JLabel jlbTempoRM;
    /**
     * jlbX and jlbY double as the progress counter: X holds the number of lines processed and Y
     * the line total. progress() parses both back from their label text.
     */
    private JLabel jlbX;
    private JLabel jlbY;
    /**
     * The order of the entries in the list model fixes the indexes that selectData tests: 0 is the
     * configuration entry, 15 the online event and 16 file playback.
     */
    private JList jlstPacotes;
    private JPanel jpArquivo;
    private JPanel jpConexao;
    private JPanel jpEnvio;
    private JPanel jpEventoOnline;
    private JPanel jpProgresso;
    private JPanel jpQtdeStatus;
    private JPanel jpRegistros;
    private JPanel jpSleep;
    private JProgressBar jpbProgresso;
    private JRadioButton jrbC;
    private JRadioButton jrbC2;
    private JRadioButton jrbD;
    private JRadioButton jrbD2;
    private JRadioButton jrbEnvDados;
    private JRadioButton jrbM;
    private JRadioButton jrbMRPE;
    private JRadioButton jrbN;
    private JRadioButton jrbPP;
    private JRadioButton jrbQP;
    private JRadioButton jrbR;
    private JRadioButton jrbRNC;
    private JRadioButton jrbRecDados;
    private JRadioButton jrbSEMP;
    private JRadioButton jrbSP;
    private JRadioButton jrbT;
    private JRadioButton jrbTD;
    private JRadioButton jrbTP;
    private JRadioButton jrbU;
    private JScrollPane jscrpDadosByteEnv;
    private JScrollPane jscrpDadosByteRec;
    private JScrollPane jscrpDadosEnv;
    private JScrollPane jscrpDescricao;
    private JScrollPane jscrpPacotes;
    private JScrollPane jspScroll;
    private JTextArea jtaDadosBytesEnv;
    private JTextArea jtaDadosBytesRec;
    private JTextArea jtaDadosEnv;
    /**
     * Received text accumulates here. gravarDados reads it as the reply to each script line, and
     * the online-event loop searches it for the last event.
     */
    private JTextArea jtaDadosRec;
    private JTextArea jtaDescricao;
    private JTextField jtfDiretorio;
    /**
     * The command that Enviar Pacote frames and sends. selectData, the parameter radio buttons,
     * changeTextField, the online-event loop and script playback all overwrite it.
     */
    private JTextField jtfEnvio;
    private JTextField jtfIp;
    private JTextField jtfLiberado;
    private JTextField jtfPorta;
    /**
     * Loop count. The loop thread re-reads it on every pass rather than once at start.
     */
    private JTextField jtfQtdeLoop;
    private JTextField jtfTextoSeg;
    /**
     * Tabs 0 to 3 hold the record-parameter, quantity/status, online-event and file-loop panels.
     * selectData shows the pane and picks the tab.
     */
    private JTabbedPane jtpConfig;
    /**
     * Set by ESC in any of the program's windows; the loop starts no further run once it is set.
     */
    private volatile boolean pararLoop;
    /**
     * The online-event loop started last; an earlier one ends at its next pass instead of racing it.
     */
    private volatile Thread eventoOnline;

    /**
     * Builds the components, shows the frame, centres the two helper windows and installs a global
     * ESC hook. It then hides the controls that only some list entries use, leaving selectData to
     * reveal them.
     */
    public FrmClient() {
        initComponents();
        setVisible(true);
        repaint();
        jfProgresso.setLocationRelativeTo(null);
        jfSleep.setLocationRelativeTo(null);
        // Stops the user closing the sleep window mid-wait. It is hidden only by the finally block
        // in gravarDados.
        jfSleep.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        // ESC stops the loop, as the "Arquivo" entry's description tells the user.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyEventDispatcher() {
            @Override
            public boolean dispatchKeyEvent(KeyEvent e) {
                // Only KEY_PRESSED is tested, so each ESC press sets the flag once. The hook sees
                // key events from every window of the application, including the progress window.
                if (e.getID() == KeyEvent.KEY_PRESSED && e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pararLoop = true;
                }
                // Returning false lets the key go on to the focused component, so this hook only
                // observes ESC and does not consume it.
                return false;
            }
        });
        // The resource name is resolved relative to this class's package. This is the same image
        // initComponents already loaded by absolute path.
        jlbGif.setIcon(new ImageIcon(this.getClass().getResource("ampulheta.gif")));

        // These stay hidden until selectData shows them for the entry that needs them: the file
        // controls for "Arquivo", the time button for "Data Hora" in send mode, and the tabs for
        // entries 5, 6, 15 and 16.
        jtpConfig.setVisible(false);
        jlbDiretorio.setVisible(false);
        jtfDiretorio.setVisible(false);
        jbtnLerArquivo.setVisible(false);
        jbtnHoraSistema.setVisible(false);
        jfcArquivo.setVisible(false);
        jbtnAbrir.setVisible(false);
        jfSleep.setVisible(false);

        jfcArquivo.setFileFilter(new FileFilter() {
            @Override
            public boolean accept(File f) {
                // Directories are accepted so the user can navigate into them. Files must end in
                // ".txt" in any letter case, so "LOG.TXT" is listed.
                return f.getName().toLowerCase().endsWith(".txt") || f.isDirectory();
            }

            @Override
            public String getDescription() {
                return "Arquivos Texto (.txt)";
            }
        });
    }

    /**
     * Creates every component, wires each listener to its handler method and lays out three
     * windows with GroupLayout: the main frame, the progress frame and the sleep frame. It ends
     * with pack(), so the main frame's size comes from the preferred sizes and gaps given here.
     */
    private void initComponents() {

        btngEnvRecDados = new javax.swing.ButtonGroup();
        btngParametro = new javax.swing.ButtonGroup();
        btngQdeStatus = new javax.swing.ButtonGroup();
        jfProgresso = new javax.swing.JFrame();
        jpProgresso = new javax.swing.JPanel();
        jpbProgresso = new javax.swing.JProgressBar();
        jlbX = new javax.swing.JLabel();
        jlbDe = new javax.swing.JLabel();
        jlbY = new javax.swing.JLabel();
        jlbProcLoop = new javax.swing.JLabel();
        jlbPorcentagem = new javax.swing.JLabel();
        jfcArquivo = new javax.swing.JFileChooser();
        jfSleep = new javax.swing.JFrame();
        jpSleep = new javax.swing.JPanel();
        jlbAguarde = new javax.swing.JLabel();
        jlbGif = new javax.swing.JLabel();
        jlbStringRecebida = new javax.swing.JLabel();
        jspScroll = new javax.swing.JScrollPane();
        jtaDadosRec = new javax.swing.JTextArea();
        jpConexao = new javax.swing.JPanel();
        jlbIPServidor = new javax.swing.JLabel();
        jtfIp = new javax.swing.JTextField();
        jlbPorta = new javax.swing.JLabel();
        jtfPorta = new javax.swing.JTextField();
        jchkConectar = new javax.swing.JCheckBox();
        jlbConexao = new javax.swing.JLabel();
        jpEnvio = new javax.swing.JPanel();
        jlbPacoteEnviado = new javax.swing.JLabel();
        jtfEnvio = new javax.swing.JTextField();
        jbtnEnviar = new javax.swing.JButton();
        jlbDiretorio = new javax.swing.JLabel();
        jtfDiretorio = new javax.swing.JTextField();
        jbtnLerArquivo = new javax.swing.JButton();
        jbtnAbrir = new javax.swing.JButton();
        jscrpPacotes = new javax.swing.JScrollPane();
        jlstPacotes = new javax.swing.JList<String>();
        jlbPacotesDisp = new javax.swing.JLabel();
        jrbEnvDados = new javax.swing.JRadioButton();
        jrbRecDados = new javax.swing.JRadioButton();
        jlbDescPcte = new javax.swing.JLabel();
        jscrpDescricao = new javax.swing.JScrollPane();
        jtaDescricao = new javax.swing.JTextArea();
        jscrpDadosEnv = new javax.swing.JScrollPane();
        jtaDadosEnv = new javax.swing.JTextArea();
        jlbStringEnviada = new javax.swing.JLabel();
        jscrpDadosByteEnv = new javax.swing.JScrollPane();
        jtaDadosBytesEnv = new javax.swing.JTextArea();
        jlbBytesEnviados = new javax.swing.JLabel();
        jscrpDadosByteRec = new javax.swing.JScrollPane();
        jtaDadosBytesRec = new javax.swing.JTextArea();
        jlbBytesRecebidos = new javax.swing.JLabel();
        jbtnLimparEnv = new javax.swing.JButton();
        jbtnLimparRec = new javax.swing.JButton();
        jbtnHoraSistema = new javax.swing.JButton();
        jtpConfig = new javax.swing.JTabbedPane();
        jpRegistros = new javax.swing.JPanel();
        jrbM = new javax.swing.JRadioButton();
        jrbN = new javax.swing.JRadioButton();
        jrbD = new javax.swing.JRadioButton();
        jrbT = new javax.swing.JRadioButton();
        jrbC = new javax.swing.JRadioButton();
        jpQtdeStatus = new javax.swing.JPanel();
        jrbU = new javax.swing.JRadioButton();
        jrbD2 = new javax.swing.JRadioButton();
        jrbTD = new javax.swing.JRadioButton();
        jrbR = new javax.swing.JRadioButton();
        jrbRNC = new javax.swing.JRadioButton();
        jrbC2 = new javax.swing.JRadioButton();
        jrbTP = new javax.swing.JRadioButton();
        jrbMRPE = new javax.swing.JRadioButton();
        jrbSEMP = new javax.swing.JRadioButton();
        jrbPP = new javax.swing.JRadioButton();
        jrbSP = new javax.swing.JRadioButton();
        jrbQP = new javax.swing.JRadioButton();
        jpEventoOnline = new javax.swing.JPanel();
        jlbMensagem = new javax.swing.JLabel();
        jtfLiberado = new javax.swing.JTextField();
        jlbTempoRM = new javax.swing.JLabel();
        jtfTextoSeg = new javax.swing.JTextField();
        jlbSegundos = new javax.swing.JLabel();
        jlbRele1 = new javax.swing.JLabel();
        jlbRele2 = new javax.swing.JLabel();
        jlbRele3 = new javax.swing.JLabel();
        jchkRele1 = new javax.swing.JCheckBox();
        jchkRele2 = new javax.swing.JCheckBox();
        jchkRele3 = new javax.swing.JCheckBox();
        jpArquivo = new javax.swing.JPanel();
        jlbQtdeLoop = new javax.swing.JLabel();
        jtfQtdeLoop = new javax.swing.JTextField();
        jbtnLoop = new javax.swing.JButton();
        jlbLoopInf = new javax.swing.JLabel();
        jchkLoopInf = new javax.swing.JCheckBox();

        // The progress window stacks the loop line, the bar, the percentage and an "X de Y" line
        // count.
        jfProgresso.setTitle("Progresso");
        jfProgresso.setMinimumSize(new java.awt.Dimension(275, 180));

        jpProgresso.setBorder(javax.swing.BorderFactory.createTitledBorder("Progresso"));

        jlbX.setHorizontalAlignment(SwingConstants.RIGHT);
        jlbX.setText("0");

        jlbDe.setText("de");

        jlbY.setHorizontalAlignment(SwingConstants.LEFT);
        jlbY.setText("Y");

        jlbProcLoop.setHorizontalAlignment(SwingConstants.CENTER);
        // loop overwrites this before each run. A single Ler Arquivo run leaves this default text
        // in place.
        jlbProcLoop.setText("Processando loop 1 de 1");

        jlbPorcentagem.setHorizontalAlignment(SwingConstants.CENTER);
        jlbPorcentagem.setText("0%");

        GroupLayout jpProgressoLayout = new GroupLayout(jpProgresso);
        jpProgresso.setLayout(jpProgressoLayout);
        jpProgressoLayout.setHorizontalGroup(jpProgressoLayout.createParallelGroup(LEADING)
        .addComponent(jlbProcLoop, TRAILING, DEFAULT_SIZE, 231, Short.MAX_VALUE)
        .addGroup(TRAILING, jpProgressoLayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jlbX, DEFAULT_SIZE, 92, Short.MAX_VALUE)
        .addPreferredGap(RELATED)
        .addComponent(jlbDe)
        .addPreferredGap(RELATED)
        .addComponent(jlbY, PREFERRED_SIZE, 95, PREFERRED_SIZE)
        .addContainerGap())
        .addGroup(TRAILING, jpProgressoLayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jpbProgresso, DEFAULT_SIZE, 211, Short.MAX_VALUE)
        .addContainerGap())
        .addGroup(jpProgressoLayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jlbPorcentagem, PREFERRED_SIZE, 209, PREFERRED_SIZE)
        .addContainerGap(12, Short.MAX_VALUE)));
        jpProgressoLayout.setVerticalGroup(jpProgressoLayout.createParallelGroup(LEADING)
        .addGroup(TRAILING, jpProgressoLayout.createSequentialGroup()
        .addComponent(jlbProcLoop)
        .addPreferredGap(RELATED)
        .addComponent(jpbProgresso, DEFAULT_SIZE, 23, Short.MAX_VALUE)
        .addGap(7, 7, 7)
        .addComponent(jlbPorcentagem)
        .addPreferredGap(RELATED)
        .addGroup(jpProgressoLayout.createParallelGroup(LEADING)
        .addGroup(jpProgressoLayout.createParallelGroup(BASELINE)
        .addComponent(jlbX)
        .addComponent(jlbDe))
        .addComponent(jlbY))
        .addGap(19, 19, 19)));

        GroupLayout jfProgressoLayout = new GroupLayout(jfProgresso.getContentPane());
        jfProgresso.getContentPane().setLayout(jfProgressoLayout);
        jfProgressoLayout.setHorizontalGroup(jfProgressoLayout.createParallelGroup(LEADING)
        .addGroup(TRAILING, jfProgressoLayout.createSequentialGroup()
        .addContainerGap(11, Short.MAX_VALUE)
        .addComponent(jpProgresso, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
        .addContainerGap()));
        jfProgressoLayout.setVerticalGroup(jfProgressoLayout.createParallelGroup(LEADING)
        .addGroup(jfProgressoLayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jpProgresso, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
        .addContainerGap(DEFAULT_SIZE, Short.MAX_VALUE)));

        jfcArquivo.setDialogTitle("Abrir Arquivo");

        // The sleep window has no buttons. It only shows the waiting text and the hourglass image
        // while a script "*sleep*" runs.
        jfSleep.setTitle("Sleep");
        jfSleep.setAlwaysOnTop(true);
        jfSleep.setMinimumSize(new java.awt.Dimension(185, 150));

        jpSleep.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));

        jlbAguarde.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14));
        jlbAguarde.setHorizontalAlignment(SwingConstants.CENTER);
        jlbAguarde.setText("Aguarde...");

        jlbGif.setIcon(new ImageIcon(getClass().getResource("/cliente8x/ampulheta.gif")));

        GroupLayout jpSleepLayout = new GroupLayout(jpSleep);
        jpSleep.setLayout(jpSleepLayout);
        jpSleepLayout.setHorizontalGroup(jpSleepLayout.createParallelGroup(LEADING)
        .addGroup(jpSleepLayout.createSequentialGroup()
        .addGroup(jpSleepLayout.createParallelGroup(LEADING)
        .addGroup(jpSleepLayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jlbAguarde, DEFAULT_SIZE, 141, Short.MAX_VALUE))
        .addGroup(jpSleepLayout.createSequentialGroup()
        .addGap(63, 63, 63)
        .addComponent(jlbGif)))
        .addContainerGap()));
        jpSleepLayout.setVerticalGroup(jpSleepLayout.createParallelGroup(LEADING)
        .addGroup(jpSleepLayout.createSequentialGroup()
        .addGap(19, 19, 19)
        .addComponent(jlbAguarde)
        .addPreferredGap(UNRELATED)
        .addComponent(jlbGif)
        .addContainerGap(46, Short.MAX_VALUE)));

        GroupLayout jfSleepLayout = new GroupLayout(jfSleep.getContentPane());
        jfSleep.getContentPane().setLayout(jfSleepLayout);
        jfSleepLayout.setHorizontalGroup(jfSleepLayout.createParallelGroup(LEADING)
        .addGroup(jfSleepLayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jpSleep, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
        .addContainerGap(DEFAULT_SIZE, Short.MAX_VALUE)));
        jfSleepLayout.setVerticalGroup(jfSleepLayout.createParallelGroup(LEADING)
        .addGroup(jfSleepLayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jpSleep, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
        .addContainerGap(DEFAULT_SIZE, Short.MAX_VALUE)));

        // Closing the main frame exits the JVM, which also ends any worker thread still running.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Cliente 8X");

        jlbStringRecebida.setText("String Recebida:");

        jtaDadosRec.setColumns(20);
        jtaDadosRec.setEditable(false);
        jtaDadosRec.setRows(5);
        jtaDadosRec.setLineWrap(true);
        jspScroll.setViewportView(jtaDadosRec);

        jpConexao.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        jlbIPServidor.setText("IP Servidor:");

        // Prefilled server address and port. The port must parse as an int when Conectar is
        // checked, otherwise no client is created.
        jtfIp.setText("192.168.0.223");

        jlbPorta.setText("Porta:");

        jtfPorta.setText("3000");

        jchkConectar.setText("Conectar");
        // The box both starts and ends the connection: checking it connects, unchecking it
        // disconnects.
        jchkConectar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jchkConectarActionPerformed(evt);
            }
        });

        jlbConexao.setText("Nenhuma Conexão Ativa");
        jlbConexao.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        GroupLayout jpConexaoLayout = new GroupLayout(jpConexao);
        jpConexao.setLayout(jpConexaoLayout);
        jpConexaoLayout.setHorizontalGroup(jpConexaoLayout.createParallelGroup(LEADING)
        .addGroup(jpConexaoLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(jpConexaoLayout.createParallelGroup(LEADING)
        .addGroup(jpConexaoLayout.createSequentialGroup()
        .addComponent(jlbConexao, DEFAULT_SIZE, 165, Short.MAX_VALUE)
        .addContainerGap())
        .addGroup(jpConexaoLayout.createSequentialGroup()
        .addGroup(jpConexaoLayout.createParallelGroup(LEADING)
        .addComponent(jlbIPServidor)
        .addComponent(jlbPorta))
        .addPreferredGap(UNRELATED)
        .addGroup(jpConexaoLayout.createParallelGroup(LEADING)
        .addComponent(jtfIp, DEFAULT_SIZE, 98, Short.MAX_VALUE)
        .addComponent(jtfPorta, DEFAULT_SIZE, 98, Short.MAX_VALUE))
        .addContainerGap())
        .addGroup(TRAILING, jpConexaoLayout.createSequentialGroup()
        .addComponent(jchkConectar)
        .addGap(55, 55, 55)))));
        jpConexaoLayout.setVerticalGroup(jpConexaoLayout.createParallelGroup(LEADING)
        .addGroup(jpConexaoLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(jpConexaoLayout.createParallelGroup(BASELINE)
        .addComponent(jlbIPServidor)
        .addComponent(jtfIp, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE))
        .addGap(18, 18, 18)
        .addGroup(jpConexaoLayout.createParallelGroup(BASELINE)
        .addComponent(jlbPorta)
        .addComponent(jtfPorta, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE))
        .addPreferredGap(UNRELATED)
        .addComponent(jchkConectar)
        .addPreferredGap(UNRELATED)
        .addComponent(jlbConexao, PREFERRED_SIZE, 25, PREFERRED_SIZE)
        .addContainerGap(DEFAULT_SIZE, Short.MAX_VALUE)));

        jlbConexao.getAccessibleContext().setAccessibleName("");

        jpEnvio.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        jlbPacoteEnviado.setText("Pacote a ser enviado:");

        jbtnEnviar.setText("Enviar Pacote");
        jbtnEnviar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnEnviarActionPerformed(evt);
            }
        });

        jlbDiretorio.setText("Diretório:");

        jbtnLerArquivo.setText("Ler Arquivo");
        jbtnLerArquivo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnLerArquivoActionPerformed(evt);
            }
        });

        jbtnAbrir.setText("...");
        jbtnAbrir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnAbrirActionPerformed(evt);
            }
        });

        GroupLayout jpEnvioLayout = new GroupLayout(jpEnvio);
        jpEnvio.setLayout(jpEnvioLayout);
        jpEnvioLayout.setHorizontalGroup(jpEnvioLayout.createParallelGroup(LEADING)
        .addGroup(jpEnvioLayout.createSequentialGroup()
        .addGroup(jpEnvioLayout.createParallelGroup(TRAILING)
        .addGroup(LEADING, jpEnvioLayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jlbPacoteEnviado)
        .addGap(18, 18, 18)
        .addComponent(jtfEnvio, DEFAULT_SIZE, 849, Short.MAX_VALUE))
        .addGroup(LEADING, jpEnvioLayout.createSequentialGroup()
        .addGap(68, 68, 68)
        .addComponent(jlbDiretorio)
        .addGap(18, 18, 18)
        .addComponent(jtfDiretorio, DEFAULT_SIZE, 851, Short.MAX_VALUE)))
        .addGroup(jpEnvioLayout.createParallelGroup(LEADING, false)
        .addGroup(jpEnvioLayout.createSequentialGroup()
        .addPreferredGap(RELATED, DEFAULT_SIZE, Short.MAX_VALUE)
        .addComponent(jbtnAbrir, PREFERRED_SIZE, 26, PREFERRED_SIZE)
        .addPreferredGap(UNRELATED)
        .addComponent(jbtnLerArquivo, DEFAULT_SIZE, 101, Short.MAX_VALUE)
        .addContainerGap())
        .addGroup(TRAILING, jpEnvioLayout.createSequentialGroup()
        .addGap(42, 42, 42)
        .addComponent(jbtnEnviar)
        .addGap(8, 8, 8)))));
        jpEnvioLayout.setVerticalGroup(jpEnvioLayout.createParallelGroup(LEADING)
        .addGroup(jpEnvioLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(jpEnvioLayout.createParallelGroup(BASELINE)
        .addComponent(jtfEnvio, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
        .addComponent(jlbPacoteEnviado)
        .addComponent(jbtnEnviar))
        .addPreferredGap(UNRELATED)
        .addGroup(jpEnvioLayout.createParallelGroup(LEADING)
        .addGroup(jpEnvioLayout.createParallelGroup(BASELINE)
        .addComponent(jtfDiretorio, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
        .addComponent(jbtnLerArquivo)
        .addComponent(jbtnAbrir))
        .addComponent(jlbDiretorio))
        .addContainerGap(DEFAULT_SIZE, Short.MAX_VALUE)));

        // The order of these strings must match the index checks in selectData. Moving an entry
        // changes which description and command it gets.
        jlstPacotes.setModel(new javax.swing.AbstractListModel() {
            String[] strings = {"Configurações", "Empregador", "Usuários", "Data Hora", "Biometria", "Registros", "Quantidade e Status", "Cartão", "Grupo de Acesso", "Cartão Grupo de Acesso", "Acionamento", "Período", "Horário", "Feriado", "Mensagem", "Evento Online", "Arquivo"};

            public int getSize() {
                return strings.length;
            }

            public Object getElementAt(int i) {
                return strings[i];
            }
        });
        jlstPacotes.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // The handler reacts to mouse clicks, not to a selection listener. Moving the selection
        // with the keyboard therefore does not refresh the description or the command.
        jlstPacotes.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jlstPacotesMouseClicked(evt);
            }
        });
        jscrpPacotes.setViewportView(jlstPacotes);

        jlbPacotesDisp.setText("Pacotes Disponíveis:");

        // Send mode is preselected. Both radio buttons rerun selectData, so toggling the mode
        // rewrites the example command. On entry 15 these buttons are relabelled Liberado/Negado.
        btngEnvRecDados.add(jrbEnvDados);
        jrbEnvDados.setSelected(true);
        jrbEnvDados.setText("Enviar Dados");
        jrbEnvDados.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jrbEnvDadosActionPerformed(evt);
            }
        });

        btngEnvRecDados.add(jrbRecDados);
        jrbRecDados.setText("Receber Dados");
        jrbRecDados.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jrbRecDadosActionPerformed(evt);
            }
        });

        jlbDescPcte.setText("Descrição do Pacote:");

        jscrpDescricao.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        jtaDescricao.setColumns(20);
        jtaDescricao.setLineWrap(true);
        jtaDescricao.setRows(5);
        jtaDescricao.setRequestFocusEnabled(false);
        jscrpDescricao.setViewportView(jtaDescricao);

        jtaDadosEnv.setColumns(20);
        jtaDadosEnv.setEditable(false);
        jtaDadosEnv.setRows(5);
        jtaDadosEnv.setLineWrap(true);
        jscrpDadosEnv.setViewportView(jtaDadosEnv);

        jlbStringEnviada.setText("String Enviada:");

        jtaDadosBytesEnv.setColumns(20);
        jtaDadosBytesEnv.setEditable(false);
        jtaDadosBytesEnv.setRows(5);
        jtaDadosBytesEnv.setLineWrap(true);
        jscrpDadosByteEnv.setViewportView(jtaDadosBytesEnv);

        jlbBytesEnviados.setText("Bytes Enviados");

        jscrpDadosByteRec.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jscrpDadosByteRec.setAutoscrolls(true);

        jtaDadosBytesRec.setColumns(20);
        jtaDadosBytesRec.setEditable(false);
        jtaDadosBytesRec.setRows(5);
        jtaDadosBytesRec.setLineWrap(true);
        jscrpDadosByteRec.setViewportView(jtaDadosBytesRec);

        jlbBytesRecebidos.setText("Bytes Recebidos:");

        jbtnLimparEnv.setText("Limpar");
        jbtnLimparEnv.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnLimparEnvActionPerformed(evt);
            }
        });

        jbtnLimparRec.setText("Limpar");
        jbtnLimparRec.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnLimparRecActionPerformed(evt);
            }
        });

        jbtnHoraSistema.setText("Ajustar com Hora do Sistema");
        jbtnHoraSistema.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnHoraSistemaActionPerformed(evt);
            }
        });

        jtpConfig.setToolTipText("");
        // Disabled so the user cannot switch tabs by clicking; selectData alone chooses the
        // visible tab.
        jtpConfig.setEnabled(false);

        jpRegistros.setBorder(javax.swing.BorderFactory.createTitledBorder("Parâmetro"));

        // The five record-query modes share one group. Each handler writes an RR command that
        // carries its mode letter.
        btngParametro.add(jrbM);
        jrbM.setText("M");
        jrbM.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jrbMActionPerformed(evt);
            }
        });

        btngParametro.add(jrbN);
        jrbN.setText("N");
        jrbN.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jrbNActionPerformed(evt);
            }
        });

        btngParametro.add(jrbD);
        jrbD.setText("D");
        jrbD.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jrbDActionPerformed(evt);
            }
        });

        btngParametro.add(jrbT);
        jrbT.setText("T");
        jrbT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jrbTActionPerformed(evt);
            }
        });

        btngParametro.add(jrbC);
        jrbC.setText("C");
        jrbC.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jrbCActionPerformed(evt);
            }
        });

        GroupLayout jpRegistrosLayout = new GroupLayout(jpRegistros);
        jpRegistros.setLayout(jpRegistrosLayout);
        jpRegistrosLayout.setHorizontalGroup(jpRegistrosLayout.createParallelGroup(LEADING)
        .addGroup(jpRegistrosLayout.createSequentialGroup()
        .addGap(86, 86, 86)
        .addGroup(jpRegistrosLayout.createParallelGroup(LEADING)
        .addComponent(jrbC)
        .addComponent(jrbT)
        .addComponent(jrbD)
        .addComponent(jrbN)
        .addComponent(jrbM))
        .addContainerGap(88, Short.MAX_VALUE)));
        jpRegistrosLayout.setVerticalGroup(jpRegistrosLayout.createParallelGroup(LEADING)
        .addGroup(jpRegistrosLayout.createSequentialGroup()
        .addComponent(jrbM)
        .addPreferredGap(RELATED)
        .addComponent(jrbN)
        .addPreferredGap(RELATED)
        .addComponent(jrbD)
        .addPreferredGap(RELATED)
        .addComponent(jrbT)
        .addPreferredGap(RELATED)
        .addComponent(jrbC)
        .addContainerGap(DEFAULT_SIZE, Short.MAX_VALUE)));

        // Tab index 0, selected by selectData for entry 5 in receive mode.
        jtpConfig.addTab("tab1", jpRegistros);

        // The quantity/status queries share one group. Each handler writes an RQ command that
        // carries its code.
        btngQdeStatus.add(jrbU);
        jrbU.setText("U");
        jrbU.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jrbUActionPerformed(evt);
            }
        });

        btngQdeStatus.add(jrbD2);
        jrbD2.setText("D");
        jrbD2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jrbD2ActionPerformed(evt);
            }
        });

        btngQdeStatus.add(jrbTD);
        jrbTD.setText("TD");
        jrbTD.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jrbTDActionPerformed(evt);
            }
        });

        btngQdeStatus.add(jrbR);
        jrbR.setText("R");
        jrbR.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jrbRActionPerformed(evt);
            }
        });

        btngQdeStatus.add(jrbRNC);
        jrbRNC.setText("RNC");
        jrbRNC.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jrbRNCActionPerformed(evt);
            }
        });

        btngQdeStatus.add(jrbC2);
        jrbC2.setText("C");
        jrbC2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jrbC2ActionPerformed(evt);
            }
        });

        btngQdeStatus.add(jrbTP);
        jrbTP.setText("TP");
        jrbTP.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jrbTPActionPerformed(evt);
            }
        });

        btngQdeStatus.add(jrbMRPE);
        jrbMRPE.setText("MRPE");
        jrbMRPE.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jrbMRPEActionPerformed(evt);
            }
        });

        btngQdeStatus.add(jrbSEMP);
        jrbSEMP.setText("SEMP");
        jrbSEMP.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jrbSEMPActionPerformed(evt);
            }
        });

        btngQdeStatus.add(jrbPP);
        jrbPP.setText("PP");
        jrbPP.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jrbPPActionPerformed(evt);
            }
        });

        btngQdeStatus.add(jrbSP);
        jrbSP.setText("SP");
        jrbSP.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jrbSPActionPerformed(evt);
            }
        });

        btngQdeStatus.add(jrbQP);
        jrbQP.setText("QP");
        jrbQP.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jrbQPActionPerformed(evt);
            }
        });

        GroupLayout jpQtdeStatusLayout = new GroupLayout(jpQtdeStatus);
        jpQtdeStatus.setLayout(jpQtdeStatusLayout);
        jpQtdeStatusLayout.setHorizontalGroup(jpQtdeStatusLayout.createParallelGroup(LEADING)
        .addGroup(TRAILING, jpQtdeStatusLayout.createSequentialGroup()
        .addContainerGap(37, Short.MAX_VALUE)
        .addGroup(jpQtdeStatusLayout.createParallelGroup(LEADING)
        .addComponent(jrbD2)
        .addComponent(jrbU)
        .addComponent(jrbR)
        .addComponent(jrbTD)
        .addComponent(jrbRNC)
        .addComponent(jrbC2))
        .addGap(42, 42, 42)
        .addGroup(jpQtdeStatusLayout.createParallelGroup(LEADING)
        .addComponent(jrbMRPE)
        .addComponent(jrbTP)
        .addComponent(jrbSEMP)
        .addComponent(jrbPP)
        .addComponent(jrbSP)
        .addComponent(jrbQP))
        .addGap(40, 40, 40)));
        jpQtdeStatusLayout.setVerticalGroup(jpQtdeStatusLayout.createParallelGroup(LEADING)
        .addGroup(jpQtdeStatusLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(jpQtdeStatusLayout.createParallelGroup(TRAILING)
        .addGroup(jpQtdeStatusLayout.createSequentialGroup()
        .addGroup(jpQtdeStatusLayout.createParallelGroup(BASELINE)
        .addComponent(jrbU)
        .addComponent(jrbTP))
        .addPreferredGap(RELATED)
        .addComponent(jrbD2))
        .addComponent(jrbMRPE))
        .addPreferredGap(RELATED)
        .addGroup(jpQtdeStatusLayout.createParallelGroup(BASELINE)
        .addComponent(jrbTD)
        .addComponent(jrbSEMP))
        .addPreferredGap(RELATED)
        .addGroup(jpQtdeStatusLayout.createParallelGroup(BASELINE)
        .addComponent(jrbR)
        .addComponent(jrbPP))
        .addPreferredGap(RELATED)
        .addGroup(jpQtdeStatusLayout.createParallelGroup(BASELINE)
        .addComponent(jrbRNC)
        .addComponent(jrbSP))
        .addPreferredGap(RELATED)
        .addGroup(jpQtdeStatusLayout.createParallelGroup(LEADING)
        .addComponent(jrbC2)
        .addComponent(jrbQP))
        .addContainerGap(DEFAULT_SIZE, Short.MAX_VALUE)));

        // Tab index 1, selected for entry 6 in receive mode.
        jtpConfig.addTab("tab2", jpQtdeStatus);

        jlbMensagem.setText("Mensagem:");

        // Default message and seconds. changeTextField reads both to build the online-event reply.
        jtfLiberado.setText("LIBERADO");

        jlbTempoRM.setText("Tempo Rele / Msg:");

        jtfTextoSeg.setText("3");

        jlbSegundos.setText("Segundos");

        jlbRele1.setText("Rele 1");

        jlbRele2.setText("Rele 2");

        jlbRele3.setText("Rele 3");

        // Each relay box rebuilds the online-event reply, adding or removing its digit.
        jchkRele1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jchkRele1ActionPerformed(evt);
            }
        });

        jchkRele2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jchkRele2ActionPerformed(evt);
            }
        });

        jchkRele3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jchkRele3ActionPerformed(evt);
            }
        });

        GroupLayout jpEventoOnlineLayout = new GroupLayout(jpEventoOnline);
        jpEventoOnline.setLayout(jpEventoOnlineLayout);
        jpEventoOnlineLayout.setHorizontalGroup(jpEventoOnlineLayout.createParallelGroup(LEADING)
        .addGroup(jpEventoOnlineLayout.createSequentialGroup()
        .addGroup(jpEventoOnlineLayout.createParallelGroup(LEADING)
        .addGroup(jpEventoOnlineLayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jtfLiberado, DEFAULT_SIZE, 199, Short.MAX_VALUE))
        .addGroup(jpEventoOnlineLayout.createSequentialGroup()
        .addGap(44, 44, 44)
        .addGroup(jpEventoOnlineLayout.createParallelGroup(LEADING)
        .addGroup(jpEventoOnlineLayout.createSequentialGroup()
        .addGroup(jpEventoOnlineLayout.createParallelGroup(LEADING)
        .addComponent(jlbRele1)
        .addComponent(jchkRele1))
        .addGap(18, 18, 18)
        .addGroup(jpEventoOnlineLayout.createParallelGroup(LEADING)
        .addComponent(jlbRele2)
        .addComponent(jchkRele2))
        .addGap(18, 18, 18)
        .addGroup(jpEventoOnlineLayout.createParallelGroup(LEADING)
        .addComponent(jchkRele3)
        .addComponent(jlbRele3)))
        .addGroup(jpEventoOnlineLayout.createSequentialGroup()
        .addGap(19, 19, 19)
        .addGroup(jpEventoOnlineLayout.createParallelGroup(TRAILING)
        .addGroup(jpEventoOnlineLayout.createSequentialGroup()
        .addComponent(jtfTextoSeg, PREFERRED_SIZE, 28, PREFERRED_SIZE)
        .addPreferredGap(UNRELATED)
        .addComponent(jlbSegundos))
        .addComponent(jlbTempoRM)))))
        .addGroup(jpEventoOnlineLayout.createSequentialGroup()
        .addGap(77, 77, 77)
        .addComponent(jlbMensagem)))
        .addContainerGap()));
        jpEventoOnlineLayout.setVerticalGroup(jpEventoOnlineLayout.createParallelGroup(LEADING)
        .addGroup(jpEventoOnlineLayout.createSequentialGroup()
        .addComponent(jlbMensagem)
        .addGap(1, 1, 1)
        .addComponent(jtfLiberado, PREFERRED_SIZE, 28, PREFERRED_SIZE)
        .addPreferredGap(UNRELATED)
        .addComponent(jlbTempoRM)
        .addGap(4, 4, 4)
        .addGroup(jpEventoOnlineLayout.createParallelGroup(BASELINE)
        .addComponent(jtfTextoSeg, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
        .addComponent(jlbSegundos))
        .addGap(11, 11, 11)
        .addGroup(jpEventoOnlineLayout.createParallelGroup(BASELINE)
        .addComponent(jlbRele1)
        .addComponent(jlbRele2)
        .addComponent(jlbRele3))
        .addPreferredGap(RELATED, DEFAULT_SIZE, Short.MAX_VALUE)
        .addGroup(jpEventoOnlineLayout.createParallelGroup(TRAILING)
        .addComponent(jchkRele1)
        .addComponent(jchkRele2)
        .addComponent(jchkRele3))
        .addGap(26, 26, 26)));

        // Tab index 2, selected for entry 15.
        jtpConfig.addTab("tab3", jpEventoOnline);

        jlbQtdeLoop.setText("Quantidade de Loop:");

        jtfQtdeLoop.setText("1");

        jbtnLoop.setText("Loop");
        // Starts repeated playback of the file in jtfDiretorio; the count is taken from
        // jtfQtdeLoop, or the runs are unbounded when Loop Infinito is checked.
        jbtnLoop.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnLoopActionPerformed(evt);
            }
        });

        jlbLoopInf.setText("Loop Infinito:");

        GroupLayout jpArquivoLayout = new GroupLayout(jpArquivo);
        jpArquivo.setLayout(jpArquivoLayout);
        jpArquivoLayout.setHorizontalGroup(jpArquivoLayout.createParallelGroup(LEADING)
        .addGroup(TRAILING, jpArquivoLayout.createSequentialGroup()
        .addContainerGap(53, Short.MAX_VALUE)
        .addGroup(jpArquivoLayout.createParallelGroup(LEADING)
        .addGroup(jpArquivoLayout.createSequentialGroup()
        .addGap(8, 8, 8)
        .addComponent(jlbQtdeLoop))
        .addComponent(jtfQtdeLoop, PREFERRED_SIZE, 120, PREFERRED_SIZE)
        .addGroup(jpArquivoLayout.createSequentialGroup()
        .addGap(28, 28, 28)
        .addComponent(jbtnLoop))
        .addGroup(jpArquivoLayout.createSequentialGroup()
        .addGap(14, 14, 14)
        .addComponent(jlbLoopInf)
        .addPreferredGap(UNRELATED)
        .addComponent(jchkLoopInf)))
        .addGap(46, 46, 46)));
        jpArquivoLayout.setVerticalGroup(jpArquivoLayout.createParallelGroup(LEADING)
        .addGroup(jpArquivoLayout.createSequentialGroup()
        .addGap(19, 19, 19)
        .addComponent(jlbQtdeLoop)
        .addPreferredGap(RELATED)
        .addComponent(jtfQtdeLoop, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
        .addGap(10, 10, 10)
        .addComponent(jbtnLoop)
        .addPreferredGap(RELATED)
        .addGroup(jpArquivoLayout.createParallelGroup(TRAILING, false)
        .addComponent(jlbLoopInf, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE)
        .addComponent(jchkLoopInf, PREFERRED_SIZE, 36, PREFERRED_SIZE))
        .addContainerGap(12, Short.MAX_VALUE)));

        // Tab index 3, selected for entry 16 together with the file controls.
        jtpConfig.addTab("tab4", jpArquivo);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(LEADING)
        .addGroup(layout.createSequentialGroup()
        .addGap(482, 482, 482)
        .addComponent(jbtnLimparEnv)
        .addPreferredGap(RELATED, 615, Short.MAX_VALUE)
        .addComponent(jbtnLimparRec)
        .addGap(141, 141, 141))
        .addGroup(TRAILING, layout.createSequentialGroup()
        .addGroup(layout.createParallelGroup(TRAILING)
        .addGroup(LEADING, layout.createSequentialGroup()
        .addGroup(layout.createParallelGroup(LEADING)
        .addGroup(layout.createSequentialGroup()
        .addGap(61, 61, 61)
        .addComponent(jlbStringEnviada)
        .addPreferredGap(RELATED))
        .addGroup(TRAILING, layout.createSequentialGroup()
        .addGap(53, 53, 53)
        .addGroup(layout.createParallelGroup(LEADING, false)
        .addComponent(jscrpDadosEnv, TRAILING)
        .addComponent(jscrpDadosByteEnv, TRAILING, DEFAULT_SIZE, 547, Short.MAX_VALUE))
        .addPreferredGap(RELATED, 46, PREFERRED_SIZE)))
        .addGroup(layout.createParallelGroup(LEADING, false)
        .addComponent(jspScroll)
        .addComponent(jscrpDadosByteRec, DEFAULT_SIZE, 603, Short.MAX_VALUE)
        .addGroup(layout.createSequentialGroup()
        .addGap(39, 39, 39)
        .addComponent(jlbStringRecebida))))
        .addGroup(LEADING, layout.createSequentialGroup()
        .addGap(255, 255, 255)
        .addComponent(jrbEnvDados)
        .addPreferredGap(UNRELATED)
        .addComponent(jrbRecDados)
        .addGap(6, 6, 6)
        .addComponent(jbtnHoraSistema, PREFERRED_SIZE, 218, PREFERRED_SIZE)
        .addGap(17, 17, 17))
        .addGroup(LEADING, layout.createSequentialGroup()
        .addGap(53, 53, 53)
        .addGroup(layout.createParallelGroup(LEADING)
        .addGroup(layout.createSequentialGroup()
        .addGap(10, 10, 10)
        .addComponent(jlbBytesEnviados)
        .addPreferredGap(RELATED, 580, Short.MAX_VALUE)
        .addComponent(jlbBytesRecebidos)
        .addGap(476, 476, 476))
        .addGroup(layout.createSequentialGroup()
        .addGap(26, 26, 26)
        .addGroup(layout.createParallelGroup(LEADING)
        .addGroup(TRAILING, layout.createSequentialGroup()
        .addComponent(jpEnvio, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE)
        .addGap(57, 57, 57))
        .addGroup(layout.createSequentialGroup()
        .addComponent(jpConexao, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
        .addGap(18, 18, 18)
        .addGroup(layout.createParallelGroup(LEADING)
        .addComponent(jscrpPacotes, PREFERRED_SIZE, 159, PREFERRED_SIZE)
        .addComponent(jlbPacotesDisp))
        .addGap(19, 19, 19)
        .addComponent(jtpConfig, PREFERRED_SIZE, 224, PREFERRED_SIZE)
        .addGap(18, 18, 18)
        .addGroup(layout.createParallelGroup(LEADING)
        .addGroup(layout.createSequentialGroup()
        .addComponent(jscrpDescricao, DEFAULT_SIZE, 534, Short.MAX_VALUE)
        .addGap(35, 35, 35))
        .addComponent(jlbDescPcte))))))))
        .addGap(93, 93, 93)));
        layout.setVerticalGroup(layout.createParallelGroup(LEADING)
        .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(TRAILING)
        .addComponent(jtpConfig, 0, 0, Short.MAX_VALUE)
        .addComponent(jpConexao, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
        .addGroup(LEADING, layout.createSequentialGroup()
        .addGroup(layout.createParallelGroup(LEADING)
        .addComponent(jlbPacotesDisp)
        .addComponent(jlbDescPcte))
        .addPreferredGap(RELATED)
        .addGroup(layout.createParallelGroup(TRAILING)
        .addComponent(jscrpDescricao, DEFAULT_SIZE, 151, Short.MAX_VALUE)
        .addComponent(jscrpPacotes, LEADING, DEFAULT_SIZE, 151, Short.MAX_VALUE))))
        .addPreferredGap(UNRELATED)
        .addGroup(layout.createParallelGroup(LEADING)
        .addComponent(jbtnHoraSistema, PREFERRED_SIZE, 18, PREFERRED_SIZE)
        .addGroup(layout.createParallelGroup(BASELINE)
        .addComponent(jrbRecDados, PREFERRED_SIZE, 13, PREFERRED_SIZE)
        .addComponent(jrbEnvDados, PREFERRED_SIZE, 15, PREFERRED_SIZE)))
        .addGap(11, 11, 11)
        .addComponent(jpEnvio, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
        .addPreferredGap(UNRELATED)
        .addGroup(layout.createParallelGroup(BASELINE)
        .addComponent(jlbBytesEnviados)
        .addComponent(jlbBytesRecebidos))
        .addPreferredGap(RELATED)
        .addGroup(layout.createParallelGroup(LEADING)
        .addGroup(layout.createSequentialGroup()
        .addComponent(jscrpDadosByteEnv, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
        .addPreferredGap(UNRELATED)
        .addComponent(jlbStringEnviada))
        .addGroup(layout.createSequentialGroup()
        .addComponent(jscrpDadosByteRec, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
        .addPreferredGap(RELATED)
        .addComponent(jlbStringRecebida)))
        .addPreferredGap(RELATED)
        .addGroup(layout.createParallelGroup(TRAILING)
        .addComponent(jspScroll, DEFAULT_SIZE, 142, Short.MAX_VALUE)
        .addComponent(jscrpDadosEnv, DEFAULT_SIZE, 142, Short.MAX_VALUE))
        .addPreferredGap(RELATED)
        .addGroup(layout.createParallelGroup(BASELINE)
        .addComponent(jbtnLimparEnv)
        .addComponent(jbtnLimparRec))
        .addContainerGap()));

        pack();
    }

    /**
     * Returns true only when Integer.parseInt accepts the whole text. "3" and "-1" pass, while "",
     * " 3" and "3.5" fail, because parseInt neither trims nor takes decimals. Used for the port,
     * the seconds of the online-event reply and the loop count.
     */
    public boolean validarNumero(String txt) {
        try {
            Integer.parseInt(txt);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Advances the counter by one line and updates the count label, the percentage and the bar.
     * The percentage uses integer division, so with Y = 3 the steps show 33%, 66% and 100%. Both
     * labels must hold integer text before the first call; gravarDados sets them just before its
     * read loop. That loop calls this only after reading a line of the counted file, so Y is at
     * least 1 there.
     */
    public void progress(int max) {
        int aux = Integer.parseInt(jlbX.getText()) + 1;
        int porcentagem = ((aux * 100) / Integer.parseInt(jlbY.getText()));
        jlbPorcentagem.setText(Integer.toString(porcentagem) + "%");
        jlbX.setText(Integer.toString(aux));
        // The bar value equals the line count because gravarDados sets its range to 0 through Y.
        jpbProgresso.setValue(aux);
    }

    // Monta o pacote: início (0x02), tamanho, dados, checksum XOR e fim (0x03)
    public String textFormat(char[] data) {
        String aux = "";
        String aux2 = "";
        String str = "";
        char[] BYTE_TAM = {0, 0};
        char BYTE_INIT = (char) Integer.valueOf("2", 16).intValue();
        char BYTE_END = (char) Integer.valueOf("3", 16).intValue();
        char BYTE_CKSUM;
        // The length is the char count, stored whole in the first size char. The second size char
        // stays 0 whatever the length.
        BYTE_TAM[0] = (char) data.length;
        BYTE_TAM[1] = (char) Integer.valueOf("0", 16).intValue();

        aux2 = (aux2 + BYTE_INIT);
        aux2 = (aux2 + BYTE_TAM[0]);
        aux2 = (aux2 + BYTE_TAM[1]);
        // Copies the data chars into a String so the checksum pass can index the assembled frame.
        for (char chr : data) {
            str = (str + chr);
        }
        aux = (aux2 + str);
        // The checksum starts from index 1, the first size char. It therefore leaves out the 0x02
        // start byte but covers both size chars and all data.
        BYTE_CKSUM = aux.charAt(1);
        for (int i = 2; i < aux.length(); i++) {
            BYTE_CKSUM = (char) (BYTE_CKSUM ^ aux.charAt(i));
        }
        // The checksum and end byte come last, after everything they cover.
        aux = (aux + BYTE_CKSUM);
        aux = (aux + BYTE_END);
        return aux;
    }

    /**
     * Each char becomes its uppercase hex code, padded to two digits and followed by a space, so
     * 0x02 then 'A' gives "02 41 ". Chars above 0xFF give three or four digits with no padding,
     * and an empty string gives "". Feeds the Bytes Enviados and Bytes Recebidos areas.
     */
    public String stringHexFormat(String str) {
        String aux = "";
        String temp = "";
        for (char ch : str.toCharArray()) {
            temp = temp + Integer.toHexString(ch).toUpperCase();
            if (temp.length() == 1) {
                aux = (aux + "0" + temp + " ");
            } else {
                aux = (aux + temp + " ");
            }
            temp = "";
        }
        return aux;
    }

    /**
     * Plays the script named in jtfDiretorio once and writes a transcript, running in its own
     * thread so the window stays responsive. Started directly by Ler Arquivo and, one run at a
     * time, by loop. Each non-marker line is sent through the shared client, and the reply is
     * taken from jtaDadosRec.
     */
    public class gravarDados extends Thread {

        @Override
        public void run() {
            File file = new File(jtfDiretorio.getText());
            // A relative path, so Resposta.txt lands in the JVM's working directory. FileWriter
            // truncates it on every run, so after a loop only the last run's transcript remains.
            File resposta = new File("Resposta.txt");
            // A path that does not exist skips to the warning below, and no transcript file is
            // opened.
            if (file.exists()) {
                try {
                    jfProgresso.setVisible(true);
                    // saida is the one autoflushing writer on Resposta.txt, so comment and blank
                    // lines, messages and responses all land in script order.
                    FileWriter writer = new FileWriter(resposta);
                    PrintWriter saida = new PrintWriter(writer, true);
                    // leitor does the real pass. It reads the file separately from the counting
                    // reader, so the two passes do not share a position.
                    FileReader reader = new FileReader(file.getPath());
                    BufferedReader leitor = new BufferedReader(reader);

                    // The first pass only counts lines. This sizes the progress bar before leitor
                    // sends anything.
                    LineNumberReader lineCounter = new LineNumberReader(new InputStreamReader(new FileInputStream(file.getPath())));
                    try {
                        String nextLine;
                        while (true) {
                            nextLine = lineCounter.readLine();
                            if (nextLine == null) {
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reset here, so each run, and each loop pass, starts the bar at 0 of this
                    // file's line count.
                    jlbX.setText(Integer.toString(0));
                    jlbY.setText(Integer.toString(lineCounter.getLineNumber()));
                    jpbProgresso.setMinimum(Integer.parseInt(jlbX.getText()));
                    jpbProgresso.setMaximum(Integer.parseInt(jlbY.getText()));
                    String linha;
                    // Lines are taken one at a time. Each command is sent and its reply logged
                    // before the next line is read.
                    while ((linha = leitor.readLine()) != null) {
                        // Called before the line is classified, so comment, blank and marker lines
                        // advance the bar too. The last line therefore brings it to 100%.
                        progress(Integer.parseInt(jlbY.getText()));
                        int pos = 0;
                        // "//" must start the line, with no leading spaces, to count as a comment,
                        // and whitespace-only lines count as blank. Both are copied unchanged so
                        // the transcript lines up with the script.
                        if (linha.startsWith("//")
                                || (linha.trim().equals(""))) {
                            saida.println(linha);
                        } else {
                            // "*pause*" is checked before "*sleep*" and may appear anywhere in the
                            // line, so a line with both pauses. showMessageDialog blocks this
                            // worker until OK is pressed, which also holds any loop waiting on it.
                            pos = linha.indexOf("*pause*");
                            if (pos < 0) {
                                pos = linha.indexOf("*sleep*");
                                if (pos < 0) {
                                    // The transcript records the command with its prefix, then the
                                    // reply after the wait.
                                    saida.println("Mensagem:  01+" + linha);
                                    jtfEnvio.setText("01+" + linha);
                                    // The "01+" prefix is added here, so script lines hold the
                                    // command without it; "RH+00" is sent as "01+RH+00". The text
                                    // also passes through jtfEnvio so the current line is visible.
                                    client.sendData(textFormat(jtfEnvio.getText().toCharArray()).toCharArray());
                                    try {
                                        // A fixed 500 ms for the reply. The receive thread also
                                        // polls every 500 ms, so the logged reply is whatever that
                                        // thread has appended to jtaDadosRec by then.
                                        sleep(500);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Logs all the text jtaDadosRec holds, including anything left
                                    // there before the command was sent. Clearing both received
                                    // areas afterwards makes the next line's reply start fresh.
                                    saida.println("Resposta: " + jtaDadosRec.getText() + "\n");
                                    jtaDadosRec.setText(" ");
                                    jtaDadosBytesRec.setText(" ");
                                } else {
                                    try {
                                        jfSleep.setVisible(true);
                                        // APPLICATION_EXCLUDE keeps the sleep window from being
                                        // blocked by application-modal dialogs.
                                        jfSleep.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                                        // Echoes the delay text to standard output before it is
                                        // parsed.
                                        System.out.println(linha.substring(7));
                                        // The delay is the text after the 7-char "*sleep*" marker,
                                        // in milliseconds; "*sleep* 2000" waits 2 s. The marker
                                        // has to start the line, since substring(7) otherwise
                                        // includes other text and parseInt throws. The exception
                                        // is printed, the window is hidden all the same, and
                                        // playback goes on with the next line.
                                        sleep(Integer.parseInt(linha.substring(7).trim()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        jfSleep.setVisible(false);
                                    }
                                }
                            } else {
                                // The pause dialog has no parent, so it is centred on the screen
                                // rather than over the form.
                                JOptionPane.showMessageDialog(null, "Pause");
                            }
                        }
                    }
                    // On an IOException partway through, these closes and the hiding of the
                    // progress window are skipped, and only the warning below is shown.
                    writer.close();
                    saida.close();
                    reader.close();
                    leitor.close();
                    lineCounter.close();
                    jfProgresso.setVisible(false);
                } catch (IOException e) {
                    // Covers failures to open Resposta.txt or the script and read errors during
                    // the second pass. Errors from the line-count pass are only printed.
                    JOptionPane.showMessageDialog(null, "Falha ao ler arquivo!", "Erro", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(null, "Falha ao ler arquivo ou arquivo inexistente!", "Erro", JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    /**
     * Rebuilds the online-event reply from the form, without the two-char prefix the online-event
     * loop adds. Relays are listed as digits in box order. With relays 1 and 3 checked, 3 seconds
     * and "LIBERADO", Liberado mode gives "+REON+00+1]3]LIBERADO]13" and Negado mode gives
     * "+REON+00+30]3]LIBERADO]13". Seconds are trimmed but the message is not.
     */
    public void changeTextField() {
        String aux = "";
        if (jchkRele1.isSelected()) {
            aux = aux + "1";
        }
        if (jchkRele2.isSelected()) {
            aux = aux + "2";
        }
        if (jchkRele3.isSelected()) {
            aux = aux + "3";
        }
        // With neither mode button selected, jtfEnvio is left as it was. The button group keeps
        // one of them selected from start-up.
        if (jrbEnvDados.isSelected()) {
            jtfEnvio.setText("+REON+00+1]" + jtfTextoSeg.getText().trim() + "]" + jtfLiberado.getText() + "]" + aux);
        } else if (jrbRecDados.isSelected()) {
            jtfEnvio.setText("+REON+00+30]" + jtfTextoSeg.getText().trim() + "]" + jtfLiberado.getText() + "]" + aux);
        }
    }

    /**
     * Keeps the online-event reply in jtfEnvio up to date. Both fields get listeners so that
     * typing rebuilds the command. A background loop then re-prefixes it every 500 ms while list
     * entry 15 stays selected and no later call has started another.
     */
    public void documentListener() {
        // Listeners are registered on every call and never removed. Each one only rewrites
        // jtfEnvio from the same fields, so extra listeners repeat the same result.
        eventoOnline = new Thread(new Runnable() {
            @Override
            public void run() {
                jtfTextoSeg.getDocument().addDocumentListener(new DocumentListener() {
                    @Override
                    public void changedUpdate(DocumentEvent e) {
                        changeTextField();
                    }

                    @Override
                    public void removeUpdate(DocumentEvent e) {
                        changeTextField();
                    }

                    @Override
                    public void insertUpdate(DocumentEvent e) {
                        changeTextField();
                    }
                });

                jtfLiberado.getDocument().addDocumentListener(new DocumentListener() {
                    @Override
                    public void changedUpdate(DocumentEvent e) {
                        changeTextField();
                    }

                    @Override
                    public void removeUpdate(DocumentEvent e) {
                        changeTextField();
                    }

                    @Override
                    public void insertUpdate(DocumentEvent e) {
                        changeTextField();
                    }
                });

                // Fills the field once right away, so it is correct before any edit.
                changeTextField();

                // Prefixa o comando com os dois caracteres que antecedem o último "+REON+00+0" recebido
                while (jlstPacotes.isSelectedIndex(15) && eventoOnline == Thread.currentThread()) {
                    try {
                        String str = "";
                        String aux = "";
                        String aux2 = "";
                        int pos;
                        // Reads the whole received text each pass, so clearing the received areas
                        // removes the event this loop keys on.
                        str = jtaDadosRec.getText();
                        // lastIndexOf makes only the newest event count. With no relays, 3 seconds
                        // and "LIBERADO", received text "...01+REON+00+0]..." gives the prefix
                        // "01" and the field "01+REON+00+1]3]LIBERADO]".
                        pos = str.lastIndexOf("+REON+00+0");
                        // Rebuilt first so the prefix is never added twice: the field is reset to
                        // the unprefixed reply before the two chars are put in front.
                        changeTextField();
                        aux = jtfEnvio.getText();
                        // With no match, pos is -1 and charAt(-3) throws, as it also does for a
                        // match at index 0 or 1. The empty catch swallows this, and jtfEnvio keeps
                        // the unprefixed text from changeTextField.
                        aux2 = aux2 + str.charAt(pos - 2);
                        aux2 = aux2 + str.charAt(pos - 1);
                        aux2 = (aux2 + aux);
                        jtfEnvio.setText(aux2);
                    } catch (Exception e) {
                    }
                    try {
                        // The 500 ms pause between passes also delays how soon the loop notices a
                        // new selection or a newer thread.
                        Thread.sleep(500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        eventoOnline.start();
    }

    /**
     * Repeats gravarDados runs one after another in its own thread. Started by the Loop button
     * once connected. Each run reads the same jtfDiretorio and rewrites Resposta.txt.
     */
    public class loop extends Thread {

        @Override
        public void run() {
            int cont = 1;
            // Cleared at each start so an ESC from an earlier loop does not stop this one before
            // its first pass. An ESC pressed before Loop is clicked is therefore forgotten.
            pararLoop = false;
            // A count that is not an int, such as "" or "2x", gets a warning and resets the field
            // to 1 without running. Loop Infinito is not consulted in that case.
            if (validarNumero(jtfQtdeLoop.getText())) {
                // The count is re-read from the field on every pass, so editing it during a run
                // changes the bound. Unchecking Loop Infinito or pressing ESC stops after the
                // current run. A count of 0 or below runs nothing unless Loop Infinito is checked.
                while (!pararLoop && (cont <= Integer.parseInt(jtfQtdeLoop.getText()) || jchkLoopInf.isSelected())) {
                    // The label shows the pass number against the infinity sign or against the
                    // field's current count.
                    if (jchkLoopInf.isSelected()) {
                        jlbProcLoop.setText("Processando loop " + Integer.toString(cont) + " de \u221E");
                    } else {
                        jlbProcLoop.setText("Processando loop " + Integer.toString(cont) + " de " + jtfQtdeLoop.getText());
                    }
                    gravarDados gd = new gravarDados();
                    gd.start();
                    // Polls every 10 ms until the run ends, so runs never overlap on the shared
                    // progress labels, jtfEnvio and Resposta.txt.
                    while (gd.isAlive()) {
                        try {
                            sleep(10);
                        } catch (Exception e) {
                        }
                    }
                    // With a count of 2, passes run at cont 1 and 2, and cont 3 fails the bound
                    // and ends the loop.
                    cont++;
                }
            } else {
                JOptionPane.showMessageDialog(null, "Digite um número válido!", "Erro", JOptionPane.WARNING_MESSAGE);
                jtfQtdeLoop.setText("1");
            }

        }
    }

    /**
     * Resets the form to the selected list entry and the send/receive choice. It hides the
     * optional controls, restores the radio labels, then writes the entry's description and
     * example command. Called by list clicks and both radio buttons. With nothing selected no
     * branch matches, so only the hiding and relabelling happen.
     */
    public void selectData() {
        jtpConfig.setVisible(false);
        jlbDiretorio.setVisible(false);
        jtfDiretorio.setVisible(false);
        jbtnLerArquivo.setVisible(false);
        jbtnHoraSistema.setVisible(false);
        jfcArquivo.setVisible(false);
        jbtnAbrir.setVisible(false);

        // Restored here because entry 15 renames these buttons. Any other entry shows the default
        // labels again.
        jrbEnvDados.setText("Enviar Dados");
        jrbRecDados.setText("Receber Dados");

        // Each branch clears the description to a single space, then appends that entry's text.
        // The command chosen depends on the mode radio button.
        if (jlstPacotes.isSelectedIndex(0)) {
            jtaDescricao.setText(" ");
            jtaDescricao.append("                Prisma / Primme / PrimmeAcesso\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Enviar: Envia configurações ao equipamento.\n");
            jtaDescricao.append("Exemplo: 01+EC+00+HAB_TECLADO[H] Habilita o teclado.\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Receber: Recebe configurações.\n");
            jtaDescricao.append("Exemplo: 01+RC+00+IP Recebe IP do equipamento.");

            if (jrbEnvDados.isSelected()) {
                jtfEnvio.setText("01+EC+00+HAB_TECLADO[H]");
            } else if (jrbRecDados.isSelected()) {
                jtfEnvio.setText("01+RC+00+IP");
            }
        } else if (jlstPacotes.isSelectedIndex(1)) {
            jtaDescricao.setText(" ");
            jtaDescricao.append("                Prisma / Primme / PrimmeAcesso\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Enviar: Envia um empregador ao equipamento.\n");
            jtaDescricao.append("Exemplo: 01+EE+00+2]00000000001]]Empresa Teste]Pinhais Define o empregador como: Empresa Teste e o local como:   Pinhais.\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Receber: Recebe o empregador do equipamento.\n");
            jtaDescricao.append("Exemplo: 01+RC+00+IP Recebe IP do equipamento.");

            if (jrbEnvDados.isSelected()) {
                jtfEnvio.setText("01+EE+00+2]00000000001]]Empresa Teste]Pinhais");
            } else if (jrbRecDados.isSelected()) {
                jtfEnvio.setText("01+RE+00");
            }
        } else if (jlstPacotes.isSelectedIndex(2)) {
            jtaDescricao.setText(" ");
            jtaDescricao.append("                Prisma / Primme / PrimmeAcesso\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Enviar: Envia uma lista de usuários.\n");
            jtaDescricao.append("Exemplo: 01+EU+00+1+I[123123123123[TESTE[0[1[000023 Inclui um usuário.\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Receber: Recebe uma lista de usuários.\n");
            jtaDescricao.append("Exemplo: 01+RU+00+3]1 Recebe 3 usuários cadastrados à partir do índice 1.");

            if (jrbEnvDados.isSelected()) {
                jtfEnvio.setText("01+EU+00+1+I[123123123123[TESTE[0[1[000023");
            } else if (jrbRecDados.isSelected()) {
                jtfEnvio.setText("01+RU+00+3]1");
            }
        } else if (jlstPacotes.isSelectedIndex(3)) {
            jtaDescricao.setText(" ");
            jtaDescricao.append("                Prisma / Primme / PrimmeAcesso\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Enviar: Envia data e hora ao equipamento.\n");
            jtaDescricao.append("Exemplo: 01+EH+00+09/07/12 16:44:00]00/00/00]00/00/00 Envia a data de 09/07/12 às 16:44:00 sem horário de verão.\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Receber: Recebe data e hora do equipamento.\n");
            jtaDescricao.append("Exemplo: 01+RH+00");

            if (jrbEnvDados.isSelected()) {
                jtfEnvio.setText("01+EH+00+09/07/12 16:44:00]00/00/00]00/00/00");
                // The time button appears only for entry 3 in send mode. The top of this method
                // hides it again on any other selection.
                jbtnHoraSistema.setVisible(true);
            } else if (jrbRecDados.isSelected()) {
                jtfEnvio.setText("01+RH+00");
            }
        } else if (jlstPacotes.isSelectedIndex(4)) {
            jtaDescricao.setText(" ");
            jtaDescricao.append("                Prisma / Primme / PrimmeAcesso\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Enviar: Envia uma lista de digitais.\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Receber: Recebe uma lista de digitais.\n");
            jtaDescricao.append("Exemplo: 01+RD+00+L]2}0 Recebe uma listagem de 2 usuários à paritr do índice 0 que possui digitais cadastradas.\n");

            if (jrbEnvDados.isSelected()) {
                jtfEnvio.setText("01+ED+00+");
            } else if (jrbRecDados.isSelected()) {
                jtfEnvio.setText("01+RD+00+L]2}0");
            }
        } else if (jlstPacotes.isSelectedIndex(5)) {
            jtaDescricao.setText(" ");
            jtaDescricao.append("                Prisma / Primme / PrimmeAcesso\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Enviar: Não possui função de envio.\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Receber: Recebe lista de registros.\n");
            jtaDescricao.append("");

            // Entries 5 and 6 have no send command, so send mode leaves a single space in
            // jtfEnvio.
            if (jrbEnvDados.isSelected()) {
                jtfEnvio.setText(" ");
            } else if (jrbRecDados.isSelected()) {
                jtfEnvio.setText("01+RR+00+");
                // Receive mode writes the command stem and opens the parameter tab. Its radio
                // buttons then replace the stem with a full RR command.
                jtpConfig.setVisible(true);
                jtpConfig.setSelectedIndex(0);
            }

        } else if (jlstPacotes.isSelectedIndex(6)) {
            jtaDescricao.setText(" ");
            jtaDescricao.append("                Prisma / Primme / PrimmeAcesso\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Enviar: Não possui função de envio.\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Receber: Recebe quantidade ou status.\n");

            if (jrbEnvDados.isSelected()) {
                jtfEnvio.setText(" ");
            } else if (jrbRecDados.isSelected()) {
                jtfEnvio.setText("01+RQ+00+");
                jtpConfig.setVisible(true);
                // The same pattern with RQ: a quantity/status button completes the command.
                jtpConfig.setSelectedIndex(1);
            }
        } else if (jlstPacotes.isSelectedIndex(7)) {
            jtaDescricao.setText(" ");
            jtaDescricao.append("                Prisma / Primme / PrimmeAcesso\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Enviar: Envia uma lista de cartões.\n");
            jtaDescricao.append("Exemplo: 01+ECAR+00+1+I[23[23[09/07/2012 08:00:01[09/07/2012 17:00:01[1[1[0[123[321[[BM[2[1[1[0[[0 Inclui o cartão.\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Receber: Recebe uma lista de cartões.\n");
            jtaDescricao.append("Exemplo: 01+RCAR+00+2]0 Recebe 2 cartões à partir do índice 0.\n");

            if (jrbEnvDados.isSelected()) {
                jtfEnvio.setText("01+ECAR+00+1+A[1[1[09/07/2012 08:00:01[09/07/2012 17:00:01[1[1[0[123[321[[BM[2[1[1[0[[0");
            } else if (jrbRecDados.isSelected()) {
                jtfEnvio.setText("01+RCAR+00+2]0");
            }
        } else if (jlstPacotes.isSelectedIndex(8)) {
            jtaDescricao.setText(" ");
            jtaDescricao.append("                Prisma / Primme / PrimmeAcesso\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Enviar: Envia uma lista de grupos de acesso.\n");
            jtaDescricao.append("Exemplo: 01+EGA+00+1+I[000023[Grupo Equipe Suporte[01/01/2010 00:00:01[30/12/2012 23:59:59[2[1[1[[[0[[0[[0[[\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Receber: Recebe uma lista de grupos de acesso.\n");
            jtaDescricao.append("Exemplo: 01+RGA+00+2]0 Recebe 2 grupos de acesso à partir do índice 0.\n");

            if (jrbEnvDados.isSelected()) {
                jtfEnvio.setText("01+EGA+00+1+I[000023[Grupo Equipe Suporte[01/01/2010 00:00:01[30/12/2012 23:59:59[2[1[1[[[0[[0[[0[[");
            } else if (jrbRecDados.isSelected()) {
                jtfEnvio.setText("01+RGA+00+2]0");
            }
        } else if (jlstPacotes.isSelectedIndex(9)) {
            jtaDescricao.setText(" ");
            jtaDescricao.append("                Prisma / Primme / PrimmeAcesso\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Enviar: Envia cartões de grupo de acesso.\n");
            jtaDescricao.append("Exemplo: 01+ECGA+00+1+I[000023[1\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Receber: Recebe cartões de grupo de acesso.\n");
            jtaDescricao.append("Exemplo: 01+RCGA+00+2]0 Recebe 2 cartões de grupos de acesso à partir do índice 0.\n");

            if (jrbEnvDados.isSelected()) {
                jtfEnvio.setText("01+ECGA+00+1+I[000023[1");
            } else if (jrbRecDados.isSelected()) {
                jtfEnvio.setText("01+RCGA+00+2]0");
            }
        } else if (jlstPacotes.isSelectedIndex(10)) {
            jtaDescricao.setText(" ");
            jtaDescricao.append("                Prisma / Primme / PrimmeAcesso\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Enviar: Envia uma lista de acionamentos.\n");
            jtaDescricao.append("Exemplo: 01+EACI+00+1+I[13[Sirene Almoço[12:00:00[1[5[23456 Inclui o acionamento de 12:00:00 do rele 1 por 5 segundos de segunda à sexta.\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Receber: Recebe uma lista de acionamentos.\n");
            jtaDescricao.append("Exemplo: 01+RACI+00+2]0 Recebe 2 acionamentos à partir do índice 0.\n");

            if (jrbEnvDados.isSelected()) {
                jtfEnvio.setText("01+EACI+00+1+I[13[Sirene Almoço[12:00:00[1[5[23456");
            } else if (jrbRecDados.isSelected()) {
                jtfEnvio.setText("01+RACI+00+2]0");
            }
        } else if (jlstPacotes.isSelectedIndex(11)) {
            jtaDescricao.setText(" ");
            jtaDescricao.append("                Prisma / Primme / PrimmeAcesso\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Enviar: Envia uma lista de períodos.\n");
            jtaDescricao.append("Exemplo: 01+EPER+00+1+I[13[13:00:00[19:00:00[234567 Inclui um período.\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Receber: Recebe uma lista de períodos.\n");
            jtaDescricao.append("Exemplo: 01+RPER+00+2]0 Recebe 2 peíodos à partir do índice 0.\n");

            if (jrbEnvDados.isSelected()) {
                jtfEnvio.setText("01+EPER+00+1+I[13[13:00:00[19:00:00[234567");
            } else if (jrbRecDados.isSelected()) {
                jtfEnvio.setText("01+RPER+00+2]0");
            }
        } else if (jlstPacotes.isSelectedIndex(12)) {
            jtaDescricao.setText(" ");
            jtaDescricao.append("                Prisma / Primme / PrimmeAcesso\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Enviar: Envia uma lista de horários.\n");
            jtaDescricao.append("Exemplo: 01+EHOR+00+1+I[13[Horário da Tarde[1[13 Inclui um horário.\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Receber: Recebe uma lista de horários.\n");
            jtaDescricao.append("Exemplo: 01+RPER+00+2]0 Recebe 2 horários à partir do índice 0.\n");

            if (jrbEnvDados.isSelected()) {
                jtfEnvio.setText("01+EHOR+00+1+I[13[Horário da Tarde[1[13");
            } else if (jrbRecDados.isSelected()) {
                jtfEnvio.setText("01+RHOR+00+2]0");
            }
        } else if (jlstPacotes.isSelectedIndex(13)) {
            jtaDescricao.setText(" ");
            jtaDescricao.append("                Prisma / Primme / PrimmeAcesso\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Enviar: Envia uma lista de feriados.\n");
            jtaDescricao.append("Exemplo: 01+EFER+00+1+I[01/01 Inclui dia 01/01 como feriado.\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Receber: Recebe uma lista de feriados.\n");
            jtaDescricao.append("Exemlo: +RFER+00+1+0/1 Solicita a recepção de todos os feriados do mês 1.\n");

            if (jrbEnvDados.isSelected()) {
                jtfEnvio.setText("01+EFER+00+1+I[01/01");
            } else if (jrbRecDados.isSelected()) {
                jtfEnvio.setText("01+RFER+00+1+0/1");
            }
        } else if (jlstPacotes.isSelectedIndex(14)) {
            jtaDescricao.setText(" ");
            jtaDescricao.append("                Prisma / Primme / PrimmeAcesso\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Enviar: Envia as mensagens padrões de entrada e saída.\n");
            jtaDescricao.append("Exemplo: 01+EMSG+00+2[Bem Vindo[5[[3[[5[ Envia a mensagem de entrada como: Bem Vindo e o nome do funcionário, e a de saída como: Saudação e o nome do do funcionário.\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Receber: Recebe as mensagens padrões de entrada e saída.\n");
            jtaDescricao.append("Exemplo: 01+RMSG+00\n");

            if (jrbEnvDados.isSelected()) {
                jtfEnvio.setText("01+EMSG+00+2[Bem Vindo[5[[3[[5[");
            } else if (jrbRecDados.isSelected()) {
                jtfEnvio.setText("01+RMSG+00");
            }
        } else if (jlstPacotes.isSelectedIndex(15)) {
            // Entry 15 writes no command here; documentListener fills jtfEnvio through
            // changeTextField and keeps prefixing it.
            jtpConfig.setVisible(true);
            jtpConfig.setSelectedIndex(2);
            jtaDescricao.setText(" ");
            jtaDescricao.append("                Prisma / Primme / PrimmeAcesso\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("O evento online se ativará quando receber aguardando liberação do aparelho.\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Liberado: Indica que o evento foi validado e liberado. Em caso de catraca, libera ambos os lados.\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Negado: Acesso negado.\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Mensagem: Descrição da mensagem que será mostrada no equipamento.\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Tempo Rele / Msg: Tempo em que o equipamento mostra a mensagem e ativa o rele em segundos.\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Rele: Seleciona um grupo de rele que será ativado no aparelho.\n");

            // The renamed buttons pick the +1 or +30 form in changeTextField.
            jrbEnvDados.setText("Liberado");
            jrbRecDados.setText("Negado");

            // Each call starts a new thread, and the previous one notices eventoOnline has changed
            // and exits.
            documentListener();

        } else if (jlstPacotes.isSelectedIndex(16)) {
            jtpConfig.setVisible(true);
            jtpConfig.setSelectedIndex(3);
            jtaDescricao.setText(" ");
            jtaDescricao.append("                Prisma / Primme / PrimmeAcesso\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Diretório: Endereço \\ nome do arquivo.\n");
            jtaDescricao.append("Exemplo: C:\\Arquivos de programas\\Arquivo.txt\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Ler Arquivo: Começa a leitura do arquivo selecionado.\n");
            jtaDescricao.append("\n");
            jtaDescricao.append("Loop: Começa o processo de looping da leitura do arquivo selecionado, o número de repetições é igual a Quantidade de Loop ou infinita se caso o campo esteja marcado. Para parar o loop precione ESC.\n");

            // Ler Arquivo and Loop both read the script path from jtfDiretorio.
            jlbDiretorio.setVisible(true);
            jtfDiretorio.setVisible(true);
            jbtnLerArquivo.setVisible(true);
            jbtnAbrir.setVisible(true);

            // Cleared because the script lines supply the commands. gravarDados writes each one
            // into jtfEnvio as it sends it.
            jtfEnvio.setText("");
        }
    }

    /**
     * Frames the text in jtfEnvio as it stands and sends it, then logs the frame and its hex to
     * the send areas. Unlike script playback, no "01+" is added, so the field must hold the full
     * command; the examples from selectData already start with "01+". Any exception from framing
     * or sending is swallowed, and nothing is logged in that case.
     */
    private void jbtnEnviarActionPerformed(ActionEvent evt) {
        boolean verNum = true;
        if (jchkConectar.isSelected()) {
            if (jlstPacotes.isSelectedIndex(15)) {
                // On entry 15 the seconds field must parse. A bad value is reset to 3 and nothing
                // is sent.
                if (!validarNumero(jtfTextoSeg.getText())) {
                    JOptionPane.showMessageDialog(null, "Digite um número válido de segundos!", "Erro", JOptionPane.WARNING_MESSAGE);
                    jtfTextoSeg.setText("3");
                    verNum = false;
                }
            }
            if (verNum) {
                try {
                    char[] data = jtfEnvio.getText().toCharArray();
                    String str = "";
                    String aux = "";
                    str = textFormat(data);
                    aux = stringHexFormat(str);

                    client.sendData(str.toCharArray());

                    // Each sent frame is followed by a blank line, matching the layout of the
                    // receive areas.
                    jtaDadosEnv.append(str + "\n\n");
                    jtaDadosBytesEnv.append(aux + "\n\n");
                } catch (Exception e) {
                }
            }
        } else {
            JOptionPane.showMessageDialog(null, "Precisa estar conectado para efetuar esta operação!", "Erro", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Checking the box connects to the address and port in the fields and starts the receive
     * thread. Unchecking it disconnects, and that thread ends at its next check of the box.
     */
    private void jchkConectarActionPerformed(ActionEvent evt) {
        if (jchkConectar.isSelected()) {
            // A port that does not parse as an int leaves no client and fails like a refused
            // connection.
            client = null;
            if (validarNumero(jtfPorta.getText())) {
                client = new TcpClient(jtfIp.getText(), Integer.valueOf(jtfPorta.getText()));
                client.connect();
            }
            // On failure the box is unchecked again, so the send handlers keep refusing to act.
            if (client != null && client.isConnected()) {
                jchkConectar.setText("Conectado");
                // Polls every 500 ms while the box is checked. Each chunk of available chars is
                // appended as text and as hex, followed by a blank line. An exception, such as one
                // from a disconnected client, ends the thread silently.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String str;
                        String aux = "";

                        try {
                            while (jchkConectar.isSelected()) {
                                if (client.availableData() > 0) {
                                    // Reads exactly the count reported as available. One reply may
                                    // therefore arrive split across two polls or merged with
                                    // another.
                                    char[] temp = client.receiveData(client.availableData());
                                    str = "";
                                    aux = "";
                                    for (char chr : temp) {
                                        str = (str + chr);
                                    }
                                    jtaDadosRec.append(str + "\n\n");
                                    aux = stringHexFormat(str);
                                    jtaDadosBytesRec.append(aux + "\n\n");
                                }
                                Thread.sleep(500);
                                // The status is refreshed on every poll while connected.
                                jlbConexao.setText("Conectado à: " + jtfIp.getText());
                            }
                        } catch (Exception e) {
                        }
                        // The last poll may have written "Conectado à" after the disconnect.
                        jlbConexao.setText("Desconectado de: " + jtfIp.getText());
                    }
                }).start();
            } else {
                jlbConexao.setText("Conexão não Estabelecida");
                jchkConectar.setSelected(false);
            }
        } else {
            // The box stays checked only after a successful connect, so client is set when this
            // branch runs.
            client.disconnect();
            jchkConectar.setText("Conectar");

            jlbConexao.setText("Desconectado de: " + jtfIp.getText());
        }
    }

    /**
     * Clicks only, so keyboard selection changes do not reach selectData.
     */
    private void jlstPacotesMouseClicked(MouseEvent evt) {
        selectData();
    }

    private void jrbEnvDadosActionPerformed(ActionEvent evt) {
        selectData();
    }

    /**
     * Record-query mode handlers each replace the description and command that selectData wrote.
     * The command sent is the one set at the end of each handler.
     */
    private void jrbMActionPerformed(ActionEvent evt) {
        jtaDescricao.setText(" ");
        jtaDescricao.append("                         Prisma / Primme\n");
        jtaDescricao.append("Enviar: Não possui função de envio.\n");
        jtaDescricao.append(" \n");
        jtaDescricao.append("Receber: Solicita a recepção de registros à partir de um endereço de memória.\n" + "Exemplo: 01+RR+00+M]2]0 Recebe 3 eventos à partir do endereço de memória 0.\n");

        // The fields after M are the values selected here; edit them in jtfEnvio before sending.
        jtfEnvio.setText("01+RR+00+M]3]0");
    }

    private void jrbNActionPerformed(ActionEvent evt) {
        jtaDescricao.setText(" ");
        jtaDescricao.append("                         Prisma / Primme\n");
        jtaDescricao.append("Enviar: Não possui função de envio.\n");
        jtaDescricao.append(" \n");
        jtaDescricao.append("Receber: Solicita a recepção de registros à partir de um NSR.\n"
                + "Exemplo: 01+RR+00+N]5]1 Recebe 5 eventos contados à partir do NSR 1.\n");

        jtfEnvio.setText("01+RR+00+N]5]1");
    }

    private void jrbDActionPerformed(ActionEvent evt) {
        jtaDescricao.setText(" ");
        jtaDescricao.append("                         Prisma / Primme\n");
        jtaDescricao.append("Enviar: Não possui função de envio.\n");
        jtaDescricao.append(" \n");
        jtaDescricao.append("Receber: Solicita a recepção de registros à partir de uma data.\n"
                + "Exemplo: 01+RR+00+D]2]10/07/2012 08:00:01] Recebe 2 eventos contados à partir do primeiro evento ocorrido depois de 10/07/2012 08:00:01.\n"
                + "Observação: Para o PrimmeAcesso deve conter a data e hora inicial e final.\n");

        // The date form ends with "]", leaving an empty final field.
        jtfEnvio.setText("01+RR+00+D]2]10/07/2012 08:00:01]");
    }

    private void jrbTActionPerformed(ActionEvent evt) {
        jtaDescricao.setText(" ");
        jtaDescricao.append("                         Prisma / Primme\n");
        jtaDescricao.append("Enviar: Não possui função de envio.\n");
        jtaDescricao.append(" \n");
        jtaDescricao.append("Receber: Solicita a recepção dos registros.\n"
                + "Exemplo: 01+RR+00+T]5]1 Coletando 5 eventos à partir do índice 1.\n");

        jtfEnvio.setText("01+RR+00+T]5]1");
    }

    private void jrbCActionPerformed(ActionEvent evt) {
        jtaDescricao.setText(" ");
        jtaDescricao.append("                         Prisma / Primme\n");
        jtaDescricao.append("Enviar: Não possui função de envio.\n");
        jtaDescricao.append(" \n");
        jtaDescricao.append("Receber: Solicita a recepção de registros que ainda não foram coletados.\n"
                + "Exemplo: 01+RR+00+C]5]0 Coletando apenas os 5 eventos que ainda foram coletados à partir do índice 0.\n");

        jtfEnvio.setText("01+RR+00+C]5]0");
    }

    /**
     * Clearing leaves a single space rather than empty, as gravarDados does after logging a reply.
     * This also removes the event text the online-event loop reads its prefix from.
     */
    private void jbtnLimparRecActionPerformed(ActionEvent evt) {
        jtaDadosRec.setText(" ");
        jtaDadosBytesRec.setText(" ");
    }

    private void jbtnLimparEnvActionPerformed(ActionEvent evt) {
        jtaDadosEnv.setText(" ");
        jtaDadosBytesEnv.setText(" ");
    }

    /**
     * Requires a connection because the worker sends through client without checking it. Each
     * click starts a separate run.
     */
    private void jbtnLerArquivoActionPerformed(ActionEvent evt) {
        if (jchkConectar.isSelected()) {
            gravarDados gd = new gravarDados();
            gd.start();
        } else {
            JOptionPane.showMessageDialog(null, "Precisa estar conectado para executar esta função!", "Conectar", JOptionPane.WARNING_MESSAGE);
        }
    }

    private void jbtnHoraSistemaActionPerformed(ActionEvent evt) {
        // The pattern gives a two-digit year and 24-hour time, the layout of entry 3's example.
        // The two trailing 00/00/00 fields are always zero.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy HH:mm:ss");
        String str = "01+EH+00+" + dateFormat.format(new Date()) + "]00/00/00]00/00/00";
        jtfEnvio.setText(str);

        // jtfEnvio is updated even when not connected, so the command can be sent later with
        // Enviar Pacote.
        if (jchkConectar.isSelected()) {
            String aux = "";
            str = textFormat(str.toCharArray());
            client.sendData(str.toCharArray());
            aux = stringHexFormat(str);
            jtaDadosEnv.append(str + "\n\n");
            jtaDadosBytesEnv.append(aux + "\n\n");
        } else {
            JOptionPane.showMessageDialog(null, "Precisa estar conectado para efetuar esta operação!", "Erro", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Quantity/status handlers each replace the description and set a fixed RQ command with no
     * further fields.
     */
    private void jrbUActionPerformed(ActionEvent evt) {
        jtaDescricao.setText(" ");
        jtaDescricao.append("                         Prisma / Primme\n");
        jtaDescricao.append("\n");
        jtaDescricao.append("Enviar: Não possui função de envio.\n");
        jtaDescricao.append("\n");
        jtaDescricao.append("Receber: Retorna a quantidade de usuários cadastrados.\n");

        jtfEnvio.setText("01+RQ+00+U");
    }

    private void jrbC2ActionPerformed(ActionEvent evt) {
        jtaDescricao.setText(" ");
        jtaDescricao.append("                         Prisma / Primme\n");
        jtaDescricao.append("\n");
        jtaDescricao.append("Enviar: Não possui função de envio.\n");
        jtaDescricao.append("\n");
        jtaDescricao.append("Receber: Retorna a quantidade de cartões cadastrados.\n");

        jtfEnvio.setText("01+RQ+00+C");
    }

    private void jrbD2ActionPerformed(ActionEvent evt) {
        jtaDescricao.setText(" ");
        jtaDescricao.append("                         Prisma / Primme\n");
        jtaDescricao.append("\n");
        jtaDescricao.append("Enviar: Não possui função de envio.\n");
        jtaDescricao.append("\n");
        jtaDescricao.append("Receber: Retorna a quantidade de digitais cadastradas.\n");

        jtfEnvio.setText("01+RQ+00+D");
    }

    private void jrbTDActionPerformed(ActionEvent evt) {
        jtaDescricao.setText(" ");
        jtaDescricao.append("                         Prisma / Primme\n");
        jtaDescricao.append("\n");
        jtaDescricao.append("Enviar: Não possui função de envio.\n");
        jtaDescricao.append("\n");
        jtaDescricao.append("Receber: Retorna a quantidade total de digitais que o módulo suporta.\n");

        jtfEnvio.setText("01+RQ+00+TD");
    }

    private void jrbRActionPerformed(ActionEvent evt) {
        jtaDescricao.setText(" ");
        jtaDescricao.append("                         Prisma / Primme\n");
        jtaDescricao.append("\n");
        jtaDescricao.append("Enviar: Não possui função de envio.\n");
        jtaDescricao.append("\n");
        jtaDescricao.append("Receber: Retorna a quantidade de registros na memória.\n");

        jtfEnvio.setText("01+RQ+00+R");
    }

    private void jrbRNCActionPerformed(ActionEvent evt) {
        jtaDescricao.setText(" ");
        jtaDescricao.append("                         Prisma / Primme\n");
        jtaDescricao.append("\n");
        jtaDescricao.append("Enviar: Não possui função de envio.\n");
        jtaDescricao.append("\n");
        jtaDescricao.append("Receber: Retorna a quantidade de registros não coletados na memória.\n");

        jtfEnvio.setText("01+RQ+00+RNC");
    }

    private void jrbTPActionPerformed(ActionEvent evt) {
        jtaDescricao.setText(" ");
        jtaDescricao.append("                         Prisma / Primme\n");
        jtaDescricao.append("\n");
        jtaDescricao.append("Enviar: Não possui função de envio.\n");
        jtaDescricao.append("\n");
        jtaDescricao.append("Receber: Informa se o equipamento está bloqueado.\n");

        jtfEnvio.setText("01+RQ+00+TP");
    }

    private void jrbMRPEActionPerformed(ActionEvent evt) {
        jtaDescricao.setText(" ");
        jtaDescricao.append("                         Prisma / Primme\n");
        jtaDescricao.append("\n");
        jtaDescricao.append("Enviar: Não possui função de envio.\n");
        jtaDescricao.append("\n");
        jtaDescricao.append("Receber: Informa se há erro ao comunicar com a MRP.\n");

        jtfEnvio.setText("01+RQ+00+MRPE");
    }

    private void jrbSEMPActionPerformed(ActionEvent evt) {
        jtaDescricao.setText(" ");
        jtaDescricao.append("                         Prisma / Primme\n");
        jtaDescricao.append("\n");
        jtaDescricao.append("Enviar: Não possui função de envio.\n");
        jtaDescricao.append("\n");
        jtaDescricao.append("Receber: Indica se não há empregador cadastrado.\n");
        jtfEnvio.setText("01+RQ+00+SEMP");
    }

    private void jrbPPActionPerformed(ActionEvent evt) {
        jtaDescricao.setText(" ");
        jtaDescricao.append("                         Prisma / Primme\n");
        jtaDescricao.append("\n");
        jtaDescricao.append("Enviar: Não possui função de envio.\n");
        jtaDescricao.append("\n");
        jtaDescricao.append("Receber: Informa se o sensor de pouco papel está ativado.\n");
        jtfEnvio.setText("01+RQ+00+PP");
    }

    private void jrbSPActionPerformed(ActionEvent evt) {
        jtaDescricao.setText(" ");
        jtaDescricao.append("                         Prisma / Primme\n");
        jtaDescricao.append("\n");
        jtaDescricao.append("Enviar: Não possui função de envio.\n");
        jtaDescricao.append("\n");
        jtaDescricao.append("Receber: Informa se o equipamento está sem papel.\n");
        jtfEnvio.setText("01+RQ+00+SP");
    }

    private void jrbQPActionPerformed(ActionEvent evt) {
        jtaDescricao.setText(" ");
        jtaDescricao.append("                         Prisma / Primme\n");
        jtaDescricao.append("\n");
        jtaDescricao.append("Enviar: Não possui função de envio.\n");
        jtaDescricao.append("\n");
        jtaDescricao.append("Receber: Retorna a quantidade de tickets que podem ser impressos, o tamanho atual da bobina e o tamanho total da bobina.\n");

        jtfEnvio.setText("01+RQ+00+QP");
    }

    /**
     * Opens the .txt chooser over the main frame and puts the chosen path into jtfDiretorio.
     * Cancelling leaves the field unchanged and only prints a note to standard output.
     */
    private void jbtnAbrirActionPerformed(ActionEvent evt) {
        jfcArquivo.setVisible(true);
        int returnVal = jfcArquivo.showOpenDialog(FrmClient.this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = jfcArquivo.getSelectedFile();
            try {
                jtfDiretorio.setText(file.getPath());
            } catch (Exception e) {
                System.out.println("problem accessing file" + file.getAbsolutePath());
            }
        } else {
            System.out.println("File access cancelled by user.");
        }
    }

    /**
     * Like Ler Arquivo, the loop refuses to start unless connected, since every run sends through
     * client.
     */
    private void jbtnLoopActionPerformed(ActionEvent evt) {
        if (jchkConectar.isSelected()) {
            loop lp = new loop();
            lp.start();
        } else {
            JOptionPane.showMessageDialog(null, "Precisa estar conectado para executar esta função!", "Conectar", JOptionPane.WARNING_MESSAGE);
        }
    }

    private void jrbRecDadosActionPerformed(ActionEvent evt) {
        selectData();
    }

    /**
     * Each relay box rebuilds the online-event reply so its digit appears or disappears at once.
     */
    private void jchkRele1ActionPerformed(ActionEvent evt) {
        changeTextField();
    }

    private void jchkRele2ActionPerformed(ActionEvent evt) {
        changeTextField();
    }

    private void jchkRele3ActionPerformed(ActionEvent evt) {
        changeTextField();
    }

    /**
     * Builds the form on the event thread. The constructor already makes the frame visible.
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                new FrmClient().setVisible(true);
            }
        });
    }
}
