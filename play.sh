#!/usr/bin/env bash
# Starts the game under Robolectric; commands come on standard input (see README.md).
set -e
cd "$(dirname "$0")"
mvn -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test < /dev/null
exec java -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:target/res/monitor/classes.jar:target/res/idling/classes.jar:$(cat target/cp.txt)" \
  org.junit.runner.JUnitCore cydaro.artpoker_demo.Start
